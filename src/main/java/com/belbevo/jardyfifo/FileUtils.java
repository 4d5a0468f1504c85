package com.belbevo.jardyfifo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class FileUtils {
	/** The whole file, or "" when it is missing or unreadable. */
	public static String readFile(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static void writeFile(String content, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
