/*
 * Reads a JSON config from a sibling plugin's folder, parsing the file again on every call to
 * return the whole top-level array or one of its objects.
 */
package me.alrenex.playertag.mech;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import me.alrenex.playertag.Main;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JSONOptions {

	private static File file;
	private static JSONParser parser;

	public static void loadFile() {
		String folder = Main.getPlugin(Main.class).getDataFolder().getAbsolutePath();
		// The parent of this plugin's data folder is the shared plugins directory.
		String path = new File(folder).getParent();

		// the config lives in the BetterChat plugin's folder next to this plugin's folder
		file = new File(path + "//BetterChat//config.json");

		parser = new JSONParser();
	}

	public static JSONArray getJSONArray() {
		// The parser is created together with the file, so this null check covers both.
		if (file == null)
			loadFile();
		try (FileReader reader = new FileReader(file)) {
			return (JSONArray) parser.parse(reader);
		} catch (IOException | ParseException e) {
			e.printStackTrace();
		}

		// Null means the file could not be read or parsed.
		return null;
	}

	public static JSONObject getJSONObject(int index) {
		if (file == null)
			loadFile();
		try (FileReader reader = new FileReader(file)) {
			JSONArray arr = (JSONArray) parser.parse(reader);
			// An out-of-range index throws here, because only read and parse failures are caught.
			return (JSONObject) arr.get(index);
		} catch (IOException | ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

}
