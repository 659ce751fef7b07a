package org.cylalio.vdmabeacons.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class JsonLoader {

    /**
     * Parses the raw resource as JSON into clazz; malformed JSON throws JsonParseException, and an
     * empty resource yields null.
     */
    public <T> T load(Resources resources, int jsonFileRawResourceId, Class<T> clazz) throws JsonParseException {
        // An unknown resource id throws Resources.NotFoundException.
        InputStream raw = resources.openRawResource(jsonFileRawResourceId);
        Reader reader = new BufferedReader(new InputStreamReader(raw));
        Gson gson = new Gson();
        return gson.fromJson(reader, clazz);
    }

    /**
     * Expects the resource to hold a JSON array.
     */
    public <T> T loadList(Resources resources, int jsonFileRawResourceId) throws JsonParseException {
        InputStream raw = resources.openRawResource(jsonFileRawResourceId);
        Reader reader = new BufferedReader(new InputStreamReader(raw));
        Gson gson = new Gson();

        return gson.fromJson(reader, new TypeToken<List<T>>(){}.getType());
    }
}
