/*
 * Builds the status and message pair for a step result and a wait with a 10-second timeout.
 */
package com.Utils;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Common {
	/**
	 * Null or empty input gives PASSED with empty text; any other text gives FAILED plus that
	 * text.
	 */
	public static List<String> returnResult(String strException){
		List<String> lsResult = new ArrayList<String>();
		if(strException != null && !strException.isEmpty())
		{
			lsResult.add("FAILED");
			lsResult.add(strException);
		}
		else
		{
			lsResult.add("PASSED");
			lsResult.add("");
		}
		return lsResult;
	}
	public static WebDriverWait waitForElement(WebDriver driver){
		return new WebDriverWait(driver, 10);
	}
	
}
