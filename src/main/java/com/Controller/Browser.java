package com.Controller;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

public class Browser {

	/**
	 * Starts a visible Chrome/Chromium through the chromedriver found on the PATH.
	 */
	public static WebDriver OpenBrowser() {
		ChromeOptions options = new ChromeOptions();
		// Chromium refuses to start as root without this flag.
		if ("root".equals(System.getProperty("user.name")))
			options.addArguments("--no-sandbox");
		return new ChromeDriver(options);
	}
}
