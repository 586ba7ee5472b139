/*
 * Turns one row's cell strings into an action call. The action column is upper-cased, and target
 * and value default to empty strings when the row is too short. Common.returnResult converts the
 * string from ActionOnElement into the result and log pair that ReadXLSX writes back.
 */
package com.SyroRa;

import com.Utils.Common;
import com.Utils.Constants;

import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class ExecuteActions {
	static WebElement element = null;

	public static List<String> ExecuteStep(WebDriver driver, List<String> ActionsOfStep) {
		String strAction = ActionsOfStep.get(Constants.CONST_ACTION_INDEX).toUpperCase();
		String strTarget = "";
		String strValue = "";

		if (ActionsOfStep.size() > Constants.CONST_TARGET_INDEX)
			strTarget = ActionsOfStep.get(Constants.CONST_TARGET_INDEX);
		if (ActionsOfStep.size() > Constants.CONST_VALUE_INDEX)
			strValue = ActionsOfStep.get(Constants.CONST_VALUE_INDEX);

		String strException = ActionOnElement.Action(driver, element, strAction, strTarget, strValue);
		
		return Common.returnResult(strException);
		
		
	}
}
