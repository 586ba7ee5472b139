package com.Controller;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class GetElementBy {

	/**
	 * Finds the element of a locator target such as "id=q" or "xpath=//input". Any other target
	 * (a URL, an empty cell) looks nothing up and gives null.
	 */
	public static WebElement getElementTarget(WebDriver driver, String target) {
		int iSplit = target.indexOf('=');
		if (iSplit < 0)
			return null;
		String strLocator = target.substring(iSplit + 1);
		By by;
		switch (target.substring(0, iSplit).trim().toLowerCase()) {
		case "id":
			by = By.id(strLocator);
			break;
		case "name":
			by = By.name(strLocator);
			break;
		case "xpath":
			by = By.xpath(strLocator);
			break;
		case "css":
			by = By.cssSelector(strLocator);
			break;
		case "class":
			by = By.className(strLocator);
			break;
		case "link":
			by = By.linkText(strLocator);
			break;
		case "partiallink":
			by = By.partialLinkText(strLocator);
			break;
		case "tag":
			by = By.tagName(strLocator);
			break;
		default:
			return null;
		}
		return driver.findElement(by);
	}
}
