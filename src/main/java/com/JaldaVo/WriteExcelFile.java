package com.JaldaVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class WriteExcelFile {

	/**
	 * Writes the result into the given cell of the test workbook, the log into the next cell of
	 * the same row, and saves the file.
	 */
	public static void WriteXLSX(String sheetName, int rowNo, int column, String result, String log) throws IOException {
		File file = new File(".//inputdata//Automation Testcases.xlsx");
		FileInputStream input_document = new FileInputStream(file);
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		input_document.close();
		XSSFSheet my_worksheet = my_xlsx_workbook.getSheet(sheetName);
		Row row = my_worksheet.getRow(rowNo);
		row.createCell(column).setCellValue(result);
		row.createCell(column + 1).setCellValue(log);
		FileOutputStream output_document = new FileOutputStream(file);
		my_xlsx_workbook.write(output_document);
		output_document.close();
		my_xlsx_workbook.close();
	}
}
