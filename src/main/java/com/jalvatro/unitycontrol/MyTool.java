/*
 * Lists the plain files directly inside a folder whose names start with a prefix, sorted and
 * joined by commas.
 */
package com.jalvatro.unitycontrol;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTool {

	/** The names of the files in folder strPath that start with strID, sorted and joined by ","; "" when none matches. */
	public static String GetFilesName(String strPath, String strID) {
		List<String> names = new ArrayList<String>();
		// listFiles gives null for a missing or unreadable folder, which yields "" instead of
		// failing.
		File[] files = new File(strPath).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().startsWith(strID)) {
					names.add(file.getName());
				}
			}
		}
		// Sorting is by String order, so "12_a.mp4" comes before "12_b.mp4".
		Collections.sort(names);
		return String.join(",", names);
	}
}
