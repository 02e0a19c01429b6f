/*
 * Model for the country-code picker. parseCountryGroups reads a raw JSON resource of grouped
 * [name, code] pairs into CountryGroup objects and names each group with a letter from
 * indexLetters. CountryCodeLoader calls indexLetters first, then parseCountryGroups, and wraps the
 * groups in groupItems for the view.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.GroupCountryCodeItem;
import com.zenlalio.tomMovie.TomMovieApp;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.domain.entity.CountryGroup;
import com.zenlalio.tomMovie.variant.build.R;
import com.zenlalio.tomMovie.ui.view.CountryCodeView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class CountryCodeModel extends BaseModel {
    public List<GroupCountryCodeItem> groupItems = new ArrayList<>();
    public List<CountryGroup> countryGroups;
    public List<String> letters;

    @Override public Class<? extends ModelBinder> getViewClass() {
        return CountryCodeView.class;
    }

    // each entry of the raw json is one group of [name, code] pairs, named by the letter at the same index
    public static List<CountryGroup> parseCountryGroups(CountryCodeModel model, List<String> letters) throws Exception{
        // The model argument is only null-checked and is not read otherwise. A null model throws
        // NullPointerException before the resource is opened.
        Objects.requireNonNull(model);
        List<CountryGroup> resultList = new ArrayList<CountryGroup>();
        InputStream is = TomMovieApp.instance.getResources().openRawResource(R.raw.countrycode);
        // available() is only an estimate, so the buffer starts at no less than 32 bytes and grows
        // as ByteStreams.copy writes the whole stream into it.
        ByteArrayOutputStream os = new ByteArrayOutputStream(Math.max(32, is.available()));
        com.google.common.io.ByteStreams.copy(is, os);
        is.close();
        // The bytes are decoded with the platform default charset.
        String jsonString = new String(os.toByteArray());
        JSONArray masterJsonArray = new JSONArray(jsonString);
        for (int i = 0; i < masterJsonArray.length(); i++) {
            CountryGroup regionData = new CountryGroup();
            List<CountryCode> regionList = new ArrayList<CountryCode>();
            JSONArray regionJsonArray = masterJsonArray.optJSONArray(i);
            for (int j = 0; j < regionJsonArray.length(); j++) {
                CountryCode regionItem = new CountryCode();
                // optString returns an empty string when a pair lacks that element, so a short
                // pair gives an empty name or code instead of an error.
                regionItem.countryName = regionJsonArray.optJSONArray(j).optString(0);
                regionItem.countryCode = regionJsonArray.optJSONArray(j).optString(1);
                regionList.add(regionItem);
            }
            regionData.countryCodeList = regionList;
            // The JSON may hold no more groups than the 21 letters, or get throws
            // IndexOutOfBoundsException. For example, group index 8 is named "J" because the
            // letter list skips I, O, Q, U and V.
            regionData.name = letters.get(i);
            resultList.add(regionData);
        }
        return resultList;
    }

    /**
     * Returns a fixed-size list of 21 letters from Arrays.asList, so callers can't add or remove
     * entries. model is only null-checked.
     */
    public static List<String> indexLetters(CountryCodeModel model) {
        Objects.requireNonNull(model);
        return Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "R", "S", "T", "W", "X", "Y", "Z");
    }

}
