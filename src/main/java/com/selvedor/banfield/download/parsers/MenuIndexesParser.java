/*
 * Reads the bundled menu_indexes.json asset and returns the "value" string of each object in its
 * "menu_indexes" array, in array order. parseJson takes the text from loadJSONFromAsset, rebuilds
 * the menuIndexes field and returns that field.
 */
package com.selvedor.banfield.download.parsers;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuIndexesParser {
	
	private Context context;
	private List<String> menuIndexes;
	
	public MenuIndexesParser(Context context) throws JSONException {
		this.context = context;
	}
	
	public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("menu_indexes.json");
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
	
	public List<String> parseJson(){
		try {			
		
			JSONObject obj = new JSONObject(loadJSONFromAsset());
	
			JSONArray m_jArryTerms = obj.getJSONArray("menu_indexes");
			
			menuIndexes = new ArrayList<String>();
	
			for (int i = 0; i < m_jArryTerms.length(); i++) {
			   JSONObject jo_inside = m_jArryTerms.getJSONObject(i);
			   Log.d("Details", jo_inside.getString("value"));
			   String value = jo_inside.getString("value");
			   
			   menuIndexes.add(value);
		
		   }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions are only printed. The field then keeps its earlier value, which is null
		// before the first successful parse, or a partial list if a later array entry has no
		// "value".
		return menuIndexes;
	}

}
