package com.Controller;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

public class SelectionControls {

	/**
	 * The dropdown of the element that the target located.
	 */
	public static Select getDropdownListItem(WebElement element, String target) {
		return new Select(element);
	}

	/**
	 * The texts of the dropdown's options, in page order.
	 */
	public static List<String> getOptionsList(WebElement element) {
		List<String> lsOptions = new ArrayList<String>();
		for (WebElement option : new Select(element).getOptions()) {
			lsOptions.add(option.getText());
		}
		return lsOptions;
	}
}
