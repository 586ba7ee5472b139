/*
 * Holds one static method per action keyword, each doing a single WebDriver step on the given
 * driver or element. Check methods use Guava's Verify.verify, which throws VerifyException with
 * the given message when the condition is false. Nothing here catches it, so ActionOnElement turns
 * it into the row's log. Store methods save page data into the properties file handled by
 * PropertiesExecution, and quit deletes that file.
 */
package com.SyroRa;

import com.Controller.SelectionControls;
import com.Controller.UploadFiles;
import com.JaldaVo.PropertiesExecution;
import com.Utils.Common;
import com.google.common.base.Verify;

import java.awt.AWTException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;

public class Behaviour {

	public static void back(WebDriver driver) {
		driver.navigate().back();
	}

	public static void clear(WebElement element) {
		element.clear();
	}

	public static void deleteAllCookies(WebDriver driver) {
		driver.manage().deleteAllCookies();
	}

	public static void deleteCookiesName(WebDriver driver, String value) {
		driver.manage().deleteCookieNamed(value);
	}

	public static void click(WebElement element) {
		element.click();
	}

	/**
	 * Clicks through JavaScript in the page, which skips WebDriver's native checks, such as
	 * whether the element is covered.
	 */
	public static void clickJS(WebDriver driver, WebElement element) {
		((JavascriptExecutor) driver).executeScript("arguments[0].click();", element);
	}

	public static void close(WebDriver driver) {
		driver.close();
	}

	public static void delay(String value) throws NumberFormatException, InterruptedException {
		// The value is in seconds, so "1.5" sleeps 1500 ms. A non-numeric value throws
		// NumberFormatException.
		Thread.sleep((int) (Float.parseFloat(value) * 1000));

	}

	public static void isEnable(WebElement element) {
		Verify.verify(element.isEnabled(), "The item is disable");
	}

	public static void isDisable(WebElement element) {
		Verify.verify(!element.isEnabled(), "The item is enable");
	}

	public static void isDisplayed(WebElement element) {
		Verify.verify(element.isDisplayed(),"The item is not displayed");
	}

	public static void isNotDisplayed(WebElement element) {
		Verify.verify(!element.isDisplayed(),"The item is being displayed");
	}
	
	public static void isNotSelected(WebElement element) {
		Verify.verify(!element.isSelected(),"The item is being selected");
	}

	public static void isSelected(WebElement element) {
		Verify.verify(element.isSelected(),"The item is not selected");
	}

	public static void open(WebDriver driver, String target) {
		driver.get(target);
	}

	/**
	 * Deleting the properties file after quitting discards the variables stored by storeText and
	 * storeValue during this session.
	 */
	public static void quit(WebDriver driver) {
		driver.quit();
		PropertiesExecution.DeletePropertiesFile();
	}

	public static void refresh(WebDriver driver) {
		driver.navigate().refresh();
	}

	/**
	 * The value is parsed as a float and then truncated, so a spreadsheet number read as "2.0"
	 * selects index 2.
	 */
	public static void selectDropDownIndex(WebElement element, String target, String value) {

		SelectionControls.getDropdownListItem(element, target).selectByIndex((int) Float.parseFloat(value));
	}

	public static void selectDropDownText(WebElement element, String target, String value) {

		SelectionControls.getDropdownListItem(element, target).selectByVisibleText(value);
	}

	public static void selectDropDownValue(WebElement element, String target, String value) {

		SelectionControls.getDropdownListItem(element, target).selectByValue(value);

	}

	public static void uploadFile(String value) throws AWTException, InterruptedException {
		UploadFiles.uploadSingleFile(value);
	}

	/**
	 * Waits for visibility through Common.waitForElement, then stores the text under the key with
	 * braces removed: "{Var1}" becomes Var1.
	 */
	public static void storeText(WebDriver driver, WebElement element, String value) throws IOException {
		String strText= Common.waitForElement(driver).until(ExpectedConditions
				.visibilityOf(element)).getText();
		PropertiesExecution.UpdatePropertiesFile(value.replaceAll("[{}]",""), strText);
	}

	/**
	 * Like storeText, but stores the element's value attribute, which holds what was typed into an
	 * input.
	 */
	public static void storeValue(WebDriver driver, WebElement element, String value) throws IOException {
		String strText= Common.waitForElement(driver).until(ExpectedConditions
				.visibilityOf(element)).getAttribute("value");
		PropertiesExecution.UpdatePropertiesFile(value.replaceAll("[{}]",""), strText);
	}

	public static void submit(WebElement element) {
		element.submit();
	}

	public static void type(WebElement element, String value) {
		element.sendKeys(value);
	}

	/**
	 * Reads the open alert's text without accepting or dismissing it, so the alert stays open for
	 * later steps; with no alert open, switching to it throws.
	 */
	public static void verifyDefaultAlert(WebDriver driver,String value) {
		String alertContent = driver.switchTo().alert().getText();
		Verify.verify(alertContent.equals(value), "Expected [" + value + "] but found [" + alertContent + "]");
	}
	
	public static void verifyDropdownSelectedText(WebElement element, String target, String value) {
		String selectedText=SelectionControls.getDropdownListItem(element, target).getFirstSelectedOption().getText();
		Verify.verify(selectedText.equals(value), "Expected [" + value + "] but found [" + selectedText + "]");
	}

	/**
	 * Passes when the visible text contains value as a substring; the failure message reads the
	 * element text a second time.
	 */
	public static void verifyTextContain(WebDriver driver, WebElement element,String value) {
		Verify.verify(
				Common.waitForElement(driver).until(ExpectedConditions
						.visibilityOf(element)).getText().contains(value),
				"Expected [" + value + "] but found [" + element.getText() + "]");
	}
	
	public static void verifyListValue(WebElement element,String value) {
		List<String> lsCurrent=SelectionControls.getOptionsList(element);
		List<String> lsExpected =Arrays.asList(value.split(",@"));
		Verify.verify(
				lsCurrent.equals(lsExpected),
				"Expected [" + lsExpected.toString() + "] but found [" + lsCurrent.toString() + "]");
	}

	/**
	 * Requires an exact match of the visible text, unlike verifyTextContain.
	 */
	public static void verifyTextPresent(WebDriver driver, WebElement element,String value) {
		Verify.verify(
				Common.waitForElement(driver).until(ExpectedConditions
						.visibilityOf(element)).getText().equals(value),
				"Expected [" + value + "] but found [" + element.getText() + "]");
	}

	/**
	 * The title and URL checks compare whole strings exactly and do not wait.
	 */
	public static void verifyTitle(WebDriver driver,String value) {
		String title = driver.getTitle();
		Verify.verify(title.equals(value), "Expected [" + value + "] but found [" + title + "]");
	}

	public static void verifyURL(WebDriver driver,String value) {
		String url = driver.getCurrentUrl();
		Verify.verify(url.equals(value), "Expected [" + value + "] but found [" + url + "]");
	}
	
	
}
