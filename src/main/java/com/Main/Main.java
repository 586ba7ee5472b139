package com.Main;

import com.JaldaVo.ReadExcelFile;

import java.io.IOException;

/**
 * Runs the test rows of inputdata/Automation Testcases.xlsx in the current folder.
 */
public class Main {

	public static void main(String[] args) throws IOException {
		ReadExcelFile.ReadXLSX();
	}
}
