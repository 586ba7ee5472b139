/*
 * Runs spreadsheet-driven browser tests from the fixed workbook "inputdata/Automation
 * Testcases.xlsx". ReadXLSX walks each visible sheet from index 3 onward and reads rows from row
 * index 10 down. It turns each row into a list of cell strings and passes it with a shared static
 * WebDriver to ExecuteActions.ExecuteStep. It then writes the returned status and log back through
 * WriteExcelFile.WriteXLSX. The other two methods reopen the same file and scan the action column
 * for the STARTTESTING or ENDTESTING keyword. All three methods overwrite the shared static stream
 * and worksheet fields.
 */
package com.Main;

import com.SyroRa.ExecuteActions;
import com.Controller.Browser;
import com.JaldaVo.WriteExcelFile;
import com.Utils.Actions;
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

public class Draft {
    /**
     * Reassigned by every method each time it opens the workbook, so it only refers to the stream
     * of the latest call.
     */
    static FileInputStream input_document;
    /**
     * Kept across rows, sheets and calls, so one browser session serves every executed step until
     * it is found unusable.
     */
    static WebDriver driver;
    //to access the Excel worksheet
    static XSSFSheet my_worksheet;

    public static void ReadXLSX() throws IOException{
        // Read Excel input data file
        input_document = new FileInputStream(new File(".//inputdata//" + "Automation Testcases.xlsx"));
        // Access the required test case data sheet
        XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
        for (int sheetNo = 0; sheetNo < my_xlsx_workbook.getNumberOfSheets(); sheetNo++)
        {
            // Sheets 0 to 2 and hidden sheets are never run, e.g. a workbook with five visible
            // sheets runs only sheets 3 and 4.
            if (!my_xlsx_workbook.isSheetHidden(sheetNo) && sheetNo >=3)
            {
                String sheetName = my_xlsx_workbook.getSheetName(sheetNo);
                my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo);
                //To iterate over the rows
                Iterator<Row> rowIterator = my_worksheet.iterator();
                Cell cell = null;
                //Iterate row by row from first to TotalNumberOfRows
                while (rowIterator.hasNext())
                {
                    List<String> lstRowValue = new ArrayList<String>();
                    Row row = rowIterator.next();
                    // getRowNum is zero-based, so this skips spreadsheet rows 1 to 10; rows with
                    // no stored data are never returned by the iterator at all.
                    if(row.getRowNum()<10) continue;
                    for (int i = 0; i < row.getLastCellNum(); i++)
                    {
                        // Missing cells become blanks so that list positions match column numbers;
                        // getLastCellNum is one past the last cell, e.g. cells in A to E give 5.
                        cell = row.getCell(i, Row.CREATE_NULL_AS_BLANK);
                        lstRowValue.add(cell.toString());
                    }
                    // If value step and action were not empty, try to execute
                    if (lstRowValue.size() <= Constants.CONST_ACTION_INDEX || lstRowValue.get(Constants.CONST_STEPS_INDEX).isEmpty() || lstRowValue.get(Constants.CONST_ACTION_INDEX).isEmpty())
                    {
                        // A row skips when it is too short to reach the action column or when its
                        // step or action text is empty, and no browser opens for it.
                        continue;
                    }
                    else
                    {
                        // The browser opens lazily on the first runnable row; a driver whose
                        // string form contains "null" also counts as unusable and gets replaced.
                        if (driver == null || driver.toString().contains("null"))
                        {
                            // open a browser when no usable driver exists
                            driver = Browser.OpenBrowser();
                        }
                        // The result holds the status at index 0 and the log text at index 1, the
                        // same shape that Common.returnResult builds.
                        List<String> lsGetResult = ExecuteActions.ExecuteStep(driver, lstRowValue);
                        // write result content
                        WriteExcelFile.WriteXLSX(sheetName, row.getRowNum(), Constants.CONST_RESULT_INDEX, lsGetResult.get(0), lsGetResult.get(1));
                        System.out.println("Test case sheet: " + sheetName + ", Row: " + row.getRowNum() + ", Result: " + lsGetResult.get(0) + ", Log content: " + lsGetResult.get(1));
                    }
                }
                input_document.close();
            }
        }
    }

    /**
     * Returns the zero-based row number of the first STARTTESTING action found in sheet order, or
     * null when there is none; the sheet it came from is not returned.
     */
    public static Integer checkStartTestExist() throws IOException{
        Boolean isExist = false;
        Integer StartTestRowNo = null;
        // Read Excel input data file
        input_document = new FileInputStream(new File(".//inputdata//" + "Automation Testcases.xlsx"));
        // Access the required test case data sheet
        XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
        // The isExist test stops the sheet loop once a match is found, because the break below
        // leaves only the row loop.
        for(int sheetNo = 0; sheetNo < my_xlsx_workbook.getNumberOfSheets() && isExist == false; sheetNo++)
        {
            if(!my_xlsx_workbook.isSheetHidden(sheetNo) && sheetNo >=3)
            {
                my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo);
                //To iterate over the rows
                Iterator<Row> rowIterator = my_worksheet.iterator();
                //Iterate row by row from first to TotalNumberOfRows
                while (rowIterator.hasNext())
                {
                    Row row = rowIterator.next();
                    if(row.getRowNum()<10)
                    {
                        continue;
                    }
                    else
                    {
                        // getCell without a missing-cell policy can return null, hence the check;
                        // uppercasing makes the match ignore case, so "StartTesting" also counts.
                        if(row.getCell(Constants.CONST_ACTION_INDEX) != null && row.getCell(Constants.CONST_ACTION_INDEX).toString().toUpperCase().equals(Actions.ACT_START_TESTING))
                        {
                            StartTestRowNo = row.getRowNum();
                            isExist = true;
                            break;
                        }
                    }
                }
                input_document.close();
            }
        }
        return StartTestRowNo;
    }
    /**
     * Uses the same scan as checkStartTestExist, but it reports only whether an ENDTESTING action
     * appears in any visible sheet from index 3 on.
     */
    public static Boolean isEndTestingExisted() throws IOException{
        Boolean isExist = false;
        // Read Excel input data file
        input_document = new FileInputStream(new File(".//inputdata//" + "Automation Testcases.xlsx"));
        // Access the required test case data sheet
        XSSFWorkbook my_xlsx_workbook = new XSSFWorkbook(input_document);
        for(int sheetNo = 0; sheetNo < my_xlsx_workbook.getNumberOfSheets() && isExist == false; sheetNo++)
        {
            if(!my_xlsx_workbook.isSheetHidden(sheetNo) && sheetNo >=3)
            {
                my_worksheet = my_xlsx_workbook.getSheetAt(sheetNo);
                //To iterate over the rows
                Iterator<Row> rowIterator = my_worksheet.iterator();
                //Iterate row by row from first to TotalNumberOfRows
                while (rowIterator.hasNext())
                {
                    Row row = rowIterator.next();
                    if(row.getRowNum()<10)
                    {
                        continue;
                    }
                    else
                    {
                        if(row.getCell(Constants.CONST_ACTION_INDEX) != null && row.getCell(Constants.CONST_ACTION_INDEX).toString().toUpperCase().equals(Actions.ACT_END_TESTING))
                        {
                            isExist = true;
                            break;
                        }
                    }
                }
                input_document.close();
            }
        }
        return isExist;
    }
}
