/*
 * Runs spreadsheet test steps: the workbook at inputdata/Automation Testcases.xlsx is read sheet
 * by sheet, each runnable row becomes a list of cell strings for ExecuteActions.ExecuteStep, and
 * its result and log are written back through WriteExcelFile. Each method opens the workbook anew
 * from disk, and every call reassigns the static fields. The browser held in driver is reused
 * across rows and sheets.
 */
package com.JaldaVo;

import com.SyroRa.ExecuteActions;
import com.Controller.Browser;
import com.Utils.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.WebDriver;

public class ReadExcelFile {

	static FileInputStream input_document;
	static WebDriver driver;
	static XSSFSheet my_worksheet;

	/**
	 * Lists sheet names in workbook order, hidden sheets included.
	 */
	public static List<String> GetSheetsName() throws IOException {
		input_document = new FileInputStream(new File(".//inputdata//Automation Testcases.xlsx"));
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		List<String> sheetNames = new ArrayList<String>();
		for (int i = 0; i < my_xlsx_workbook.getNumberOfSheets(); i++) {
			sheetNames.add(my_xlsx_workbook.getSheetName(i));
		}
		return sheetNames;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	public static void ReadXLSX() throws IOException {

		// Read File
		input_document = new FileInputStream(new File(".//inputdata//Automation Testcases.xlsx"));
		Integer rowNumStart = null;
		Integer rowNumEnd = null;
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		for (int sheetNo = 0; sheetNo < my_xlsx_workbook.getNumberOfSheets(); sheetNo++) {

			// Sheets 0 to 2 and hidden sheets are never run.
			if (my_xlsx_workbook.isSheetHidden(sheetNo) || sheetNo < 3) {
				continue;
			} else {
				String sheetName = my_xlsx_workbook.getSheetName(sheetNo); // Get sheet name
				my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo); // Get sheet
				// The iterator is taken before the marker lookups, which reassign my_worksheet to
				// a sheet of another freshly opened workbook.
				Iterator<Row> rowIterator = my_worksheet.iterator();
				Cell cell = null;

				// Start and end markers apply to the current sheet only
				rowNumStart = null;
				rowNumEnd = null;
				if (isStartTestingExist(sheetNo) != null) {
					rowNumStart = isStartTestingExist(sheetNo);
					System.out.println(rowNumStart);
				}
				if (isEndTestingExist(sheetNo) != null) {
					rowNumEnd = isEndTestingExist(sheetNo);
					System.out.println(rowNumEnd);
				}

				while (rowIterator.hasNext()) { // get row

					List<String> lstRowValue = new ArrayList<String>();
					Row row = rowIterator.next();
					// Row indexes are 0-based, so the first ten rows are skipped. With
					// StartTesting at row 12 and EndTesting at row 20, rows 12 to 19 run, and the
					// start row itself runs as a no-op action.
					if (row.getRowNum() < 10 || (rowNumStart != null && rowNumStart > row.getRowNum())
							|| (rowNumEnd != null && rowNumEnd <= row.getRowNum())) {
						continue;
					} else {
						// getLastCellNum is one past the last cell and CREATE_NULL_AS_BLANK fills
						// gaps, so list position i matches column i; a row with no cells yields an
						// empty list.
						for (int i = 0; i < row.getLastCellNum(); i++) { // get cell
							cell = row.getCell(i, Row.CREATE_NULL_AS_BLANK);
							lstRowValue.add(cell.toString());
						}

						// Rows that end before the action column or have an empty action cell are skipped
						// without writing a result.
						if (lstRowValue.size() <= Constants.CONST_ACTION_INDEX || lstRowValue.get(Constants.CONST_ACTION_INDEX).isEmpty()) {
							continue;
						}
						else {
							// The browser opens on the first runnable row and is then reused; a
							// driver whose text form contains "null" is replaced by a new one.
							if (driver == null || driver.toString().contains("null")) {
								driver = Browser.OpenBrowser();
							}

							List<String> lsGetResult = ExecuteActions.ExecuteStep(driver, lstRowValue);
							// Element 0 of the step result goes into this row's result column, and
							// element 1 is passed as its log.
							WriteExcelFile.WriteXLSX(sheetName, row.getRowNum(), Constants.CONST_RESULT_INDEX,
									lsGetResult.get(0), lsGetResult.get(1));
							System.out.println("Test case sheet: " + sheetName + ", Row: " + row.getRowNum()
									+ ", Result: " + lsGetResult.get(0) + ", Log content: " + lsGetResult.get(1));

						}

					}
				}
				// Close file
				input_document.close();
			}
		}
	}

	/**
	 * Reads one cell as text from a fresh copy of the workbook, using 0-based sheet, row and cell
	 * indexes.
	 */
	public static String getCellValue(int sheetIndex, int rowIndex, int cellIndex) throws IOException {
		input_document = new FileInputStream(new File(".//inputdata//Automation Testcases.xlsx"));
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		return my_xlsx_workbook.getSheetAt(sheetIndex).getRow(rowIndex).getCell(cellIndex).toString();
	}
	
	@SuppressWarnings("deprecation")
	public static Integer isStartTestingExist(Integer sheetNo) throws IOException {
		Integer StartTestRowNo = null;
		input_document = new FileInputStream(new File(".//inputdata//Automation Testcases.xlsx"));
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo);
		Iterator<Row> rowIterator = my_worksheet.iterator();
		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();
			if (row.getRowNum() >= 10 && row.getCell(Constants.CONST_ACTION_INDEX) != null && row.getCell(Constants.CONST_ACTION_INDEX).toString().toUpperCase().equals("STARTTESTING")) {
				StartTestRowNo = row.getRowNum();
				break;
			}
		}
		input_document.close();
		return StartTestRowNo;
	}

	@SuppressWarnings("deprecation")
	public static Integer isEndTestingExist(Integer sheetNo) throws IOException {
		Integer endTestRowNo = null;
		input_document = new FileInputStream(new File(".//inputdata//Automation Testcases.xlsx"));
		XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
		my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo);
		Iterator<Row> rowIterator = my_worksheet.iterator();
		while (rowIterator.hasNext()) {

			Row row = rowIterator.next();
			if (row.getRowNum() >= 10 && row.getCell(Constants.CONST_ACTION_INDEX) != null && row.getCell(Constants.CONST_ACTION_INDEX).toString().toUpperCase().equals("ENDTESTING") ) {
				endTestRowNo = row.getRowNum();
				break;
			}
		}
		input_document.close();
		return endTestRowNo;
	}
}
