package com.JaldaVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Variables stored by STORETEXT and STOREVAL, kept in inputdata/Variables.properties.
 */
public class PropertiesExecution {

	static File propertiesFile = new File(".//inputdata//Variables.properties");

	/**
	 * Adds or replaces the key and keeps the other keys of the file.
	 */
	public static void UpdatePropertiesFile(String key, String value) throws IOException {
		Properties properties = new Properties();
		if (propertiesFile.exists()) {
			FileInputStream input = new FileInputStream(propertiesFile);
			properties.load(input);
			input.close();
		}
		properties.setProperty(key, value);
		FileOutputStream output = new FileOutputStream(propertiesFile);
		properties.store(output, null);
		output.close();
	}

	public static void DeletePropertiesFile() {
		propertiesFile.delete();
	}
}
