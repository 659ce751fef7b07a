/*
 * Reads a raw Android resource as JSON and binds it with Gson to one object or to a list of a
 * given class.
 */
package org.cylalio.vdmabeacons.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class JsonLoader {

    public <T> T load(Resources resources, int jsonFileRawResourceId, Class<T> clazz) throws JsonParseException {
        InputStream raw = resources.openRawResource(jsonFileRawResourceId);
        // Closing the reader also closes the raw stream; bytes decode with the platform default
        // charset.
        try (Reader reader = new BufferedReader(new InputStreamReader(raw))) {
            Gson gson = new Gson();
            return gson.fromJson(reader, clazz);
        } catch (IOException e) {
            // JsonIOException is an unchecked JsonParseException subtype, so callers handle read
            // and parse failures alike.
            throw new JsonIOException(e);
        }
    }

    /**
     * Expects the resource to hold a JSON array of clazz elements.
     */
    public <T> List<T> loadList(Resources resources, int jsonFileRawResourceId, Class<T> clazz) throws JsonParseException {
        InputStream raw = resources.openRawResource(jsonFileRawResourceId);
        try (Reader reader = new BufferedReader(new InputStreamReader(raw))) {
            Gson gson = new Gson();

            // List.class alone would erase the element type; the parameterized List<clazz> type
            // makes each element a clazz instance.
            return gson.fromJson(reader, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
