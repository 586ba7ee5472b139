/*
 * Maps an upper-case action keyword to one Behaviour call, after first resolving the target
 * locator to an element. It reports the outcome as a string: empty on success, "Action not found"
 * for an unknown keyword, or the text of any exception thrown.
 */
package com.SyroRa;

import com.Controller.GetElementBy;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

public class ActionOnElement {

	
	/**
	 * Matching is case-sensitive, so callers pass the keyword upper-cased, as ExecuteStep does;
	 * the element argument is replaced by the lookup below.
	 */
	public static String Action(WebDriver driver,WebElement element,String action, String target, String value) 
	{
		String log;
		String strException="";
		try {
			
			// The lookup runs for every action, so an exception it throws becomes the returned log
			// even for actions such as BACK that never use the element.
			element = GetElementBy.getElementTarget(driver, target); // target is locator 
			
			switch (action) {
			case "BACK":
				Behaviour.back(driver);
				break;
			case "CLEAR":
				Behaviour.clear(element);
				break;
			case "CLEARCOOKIES":
				Behaviour.deleteAllCookies(driver);
				break;
			case "CLEARCOOKIESNAME":
				Behaviour.deleteCookiesName(driver, value);
				break;
			case "CLICK":
				Behaviour.click(element);
				break;
			case "CLICKJS":
				Behaviour.clickJS(driver, element);
				break;
			case "CLOSE":
				Behaviour.close(driver);
				break;
			// ENDTESTING and STARTTESTING do nothing here and return an empty log; they matter
			// only as row bounds found by ReadExcelFile.
			case "ENDTESTING":	
				break;
			case "DELAY":
				Behaviour.delay(value);
				break;
			case "ISDISABLE":
				Behaviour.isDisable(element);
				break;
			case "ISENABLE":
				Behaviour.isEnable(element);
				break;	
			case "ISDISPLAYED":
				Behaviour.isDisplayed(element);
				break;
			case "ISNOTDISPLAYED":
				Behaviour.isNotDisplayed(element);
				break;	
			case "ISNOTSELECTED":
				Behaviour.isNotSelected(element);
				break;
			case "ISSELECTED":
				Behaviour.isSelected(element);
				break;
			case "OPEN":
				Behaviour.open(driver, target);
				break;
			case "QUIT":
				Behaviour.quit(driver);
				break;
			case "REFRESH":
				Behaviour.refresh(driver);
				break;
			case "SELECTBYINDEX":
				Behaviour.selectDropDownIndex(element, target, value);
				break;
			case "SELECTBYTEXT":
				Behaviour.selectDropDownText(element, target, value);
				break;
			case "SELECTBYVAL":
				Behaviour.selectDropDownValue(element, target, value);
				break;
			case "SELECTFILE":
				Behaviour.uploadFile(value);
				break;
			case "STARTTESTING":	
				break;
			case "STORETEXT":// {Var1}
				Behaviour.storeText(driver, element, value);
				break;
			case "STOREVAL":// {Var1}
				Behaviour.storeValue(driver, element, value);
				break;
			case "SUBMIT":
				Behaviour.submit(element);
				break;
			case "TYPE":
				Behaviour.type(element, value);
				break;
			case "VERIFYDEFAULTALERT":
				Behaviour.verifyDefaultAlert(driver,value);
				break;	
			case "VERIFYDROPDOWNSELECTEDTEXT":
				Behaviour.verifyDropdownSelectedText(element,target,value);
				break;		
			case "VERIFYTEXTCONTAIN":
				Behaviour.verifyTextContain(driver,element,value);
				break;	
			case "VERIFYLISTVALUE":
				Behaviour.verifyListValue(element,value);
				break;
			case "VERIFYTEXTPRESENT":
				Behaviour.verifyTextPresent(driver,element,value);
				break;
			case "VERIFYTITLE":
				Behaviour.verifyTitle(driver,value);
				break;
			case "VERIFYURL":
				Behaviour.verifyURL(driver,value);
				break;			
			default:
				strException="Action not found";
				break;
			}
			log= strException;
			
		} catch (Exception ex) {
			// Failed Verify checks in Behaviour are caught here too, so their Expected/found
			// message becomes the log.
			log= ex.toString();
		}
		
		return log;
	}

	
	/**
	 * Builds a wait that polls for up to 10 seconds.
	 */
	public static WebDriverWait waitForElement(WebDriver driver){
		
		return new WebDriverWait(driver, 10L);
		
	}
	
}
