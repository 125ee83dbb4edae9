/*
 * Sends one HTTP request and parses the reply as a JSON object. A caller builds it with a URL,
 * which can have a URL-encoded query appended, adds form fields with addParams, then calls
 * request. POST writes the fields as the body, while GET appends them after a question mark. Both
 * use 5-second connect and read timeouts and parse the last line of the reply. A method other than
 * POST or GET sends nothing and returns the previous result, or null if there was none.
 */
package ru.daltetro.vp.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser{

    private String sUrl;
    private String params;
    private JSONObject jsonObject;

    public JsonParser(String sUrl){
        this.sUrl = sUrl;
        this.params = "";
    }

    /**
     * The encoded query is appended with no separator, so a base ending in ?q= plus "a b" gives
     * ?q=a+b.
     */
    public JsonParser(String sUrl, String query) {
        try {
            this.sUrl = sUrl + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.params = "";
    }

    public void addParams(String key, String value){
        try {
            // The first field gets no leading ampersand and later ones do, so ("a","1") then
            // ("b","x y") gives a=1&b=x+y. Keys are not encoded.
            if("".equals(this.params)){
                this.params = key + "=" + URLEncoder.encode(value, "UTF-8");
            }
            else {
                this.params += "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public JSONObject request(String method) throws IOException, JSONException {
        if("POST".equals(method)){
            String response = "";
            URL url = new URL(sUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // A failed request still releases the connection and its streams
            try {
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                urlConnection.setRequestMethod(method);
                urlConnection.setDoOutput(true);
                // The body must be written before getInputStream, which sends the request and
                // waits for the reply. The writer uses the platform default charset, while the
                // reply is read as UTF-8.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
                outputStreamWriter.write(params);
                outputStreamWriter.flush();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                // Only the last line of the response is kept
                while((line = bufferedReader.readLine()) != null){
                    response = line;
                }
                outputStreamWriter.close();
                bufferedReader.close();
            } finally {
                urlConnection.disconnect();
            }
            // A last line that is not a JSON object throws JSONException to the caller.
            jsonObject = new JSONObject(response);
        }
        else if("GET".equals(method)){
            String response = "";
            // With no fields added, the URL ends in a bare question mark.
            URL url = new URL(sUrl + "?" + params);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                String line;
                // Only the last line of the response is kept
                while((line = bufferedReader.readLine()) != null){
                    response = line;
                }
                bufferedReader.close();
            } finally {
                urlConnection.disconnect();
            }
            jsonObject = new JSONObject(response);
        }
        return jsonObject;
    }
}
