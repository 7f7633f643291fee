/*
 * Keeps the user's favorites as a static, lazily loaded list of FavoriteModel, mirrored as JSON
 * under "favs" in the default SharedPreferences. Every public method is static synchronized and
 * first calls ensureLoaded to parse the JSON on first use. It then reads or edits the in-memory
 * list, and changes are written back whole through saveFavorites. Entries are matched by bid or by
 * a barcode string that addFavorites stamps onto a batch of models. Every public method does
 * nothing, or returns false or null, when the context is null.
 */
package com.garnofen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnofen.tools.ShareTool;
import com.garnofen.webapi.livescore.model.FavoriteModel;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Instrumented
public class Favorites {
    /**
     * Shared by all callers and null until the first load, so it must only be touched after
     * ensureLoaded.
     */
    private static ArrayList<FavoriteModel> favorites;

    private static Gson gson;

    /**
     * Loads only when either static is still null. It is not synchronized itself and relies on its
     * synchronized callers.
     */
    private static void ensureLoaded(Context context) {
        if (favorites == null || gson == null) {
            loadFavorites(context);
        }
    }

    private static void loadFavorites(Context context) {
        gson = new Gson();

        // A missing key reads as "", which the next check turns into an empty list.
        String savedFavorites = PreferenceManager.getDefaultSharedPreferences(context).getString("favs", "");

        // If no favorites are saved, start with an empty list
        if (TextUtils.isEmpty(savedFavorites)) {
            favorites = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the ArrayList<FavoriteModel> element type, so
            // Gson builds FavoriteModel items rather than generic maps.
            Type type = new TypeToken<ArrayList<FavoriteModel>>() {
            }.getType();
            // Parsing goes through New Relic's Gson instrumentation
            favorites = (ArrayList<FavoriteModel>) (!(gson instanceof Gson)
                    ? gson.fromJson(savedFavorites, type)
                    : GsonInstrumentation.fromJson(gson, savedFavorites, type));
        }

    }

    /**
     * Serializes and writes the whole list each time. Because ensureLoaded runs first, saving
     * before any load writes back the stored list, not an empty one.
     */
    private static synchronized void saveFavorites(Context context) {
        if (context != null) {
            ensureLoaded(context);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            // Serialize favorites into a JSON string
            String val = !(gson instanceof Gson)
                    ? gson.toJson(favorites)
                    : GsonInstrumentation.toJson(gson, favorites);

            // Save string into the preferences
            ShareTool.saveString(pref, "favs", val);
        }
    }

    /**
     * Collects distinct bids of favorites whose sport type is sportType, in list order. For
     * example, entries with bids 7, 9, 7, where only the two 7s match, give [7]. A null context
     * returns null, not an empty list.
     */
    public static synchronized ArrayList<Integer> getBidsBySport(Context context, SportType sportType) {
        if (context != null) {
            ensureLoaded(context);
            ArrayList<Integer> favs = new ArrayList<>();

            for (FavoriteModel model : favorites) {
                if (sportType == model.getSportType() && !favs.contains(model.getBid())) {
                    favs.add(model.getBid());
                }
            }

            return favs;
        } else {
            return null;
        }
    }

    public static synchronized void removeFavorite(Context context, int bid) {
        if (context != null) {
            ensureLoaded(context);
            // Matching goes through FavoriteModel.equals against a model whose sport type is null,
            // and List.remove drops only the first equal entry.
            FavoriteModel favModel = new FavoriteModel(bid, null);

            if (favorites.contains(favModel)) {
                favorites.remove(favModel);
            }

            // Writes to preferences even when nothing matched.
            saveFavorites(context);
        }
    }

    public static synchronized boolean isFavoriteBarcode(Context context, String barcodeId) {
        if (context != null) {
            ensureLoaded(context);

            // Comparison ignores case, and favorites without a barcode are skipped.
            if (!TextUtils.isEmpty(barcodeId) && favorites != null) {
                for (FavoriteModel favoriteModel : favorites) {
                    if (!TextUtils.isEmpty(favoriteModel.getBarcode()) && barcodeId.equalsIgnoreCase(favoriteModel.getBarcode())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static synchronized void removeFavoriteBarcode(Context context, String barcodeId) {
        if (context != null && !TextUtils.isEmpty(barcodeId)) {

            ensureLoaded(context);
            // Removing through the iterator drops every entry with this barcode (ignoring case)
            // without a ConcurrentModificationException.
            Iterator<FavoriteModel> iterator = favorites.iterator();
            while (iterator.hasNext()) {
                if (barcodeId.equalsIgnoreCase(iterator.next().getBarcode())) {
                    iterator.remove();
                }
            }
            saveFavorites(context);
        }
    }

    public static synchronized boolean isFavoriteBid(Context context, int bid) {
        if (context != null) {
            ensureLoaded(context);

            for (FavoriteModel favModel : favorites) {
                if (favModel.getBid() == bid) {
                    return true;
                }
            }
        }

        return false;
    }

    public static synchronized void addFavorite(Context context, int bid, SportType sportType) {
        if (context != null) {
            ensureLoaded(context);

            FavoriteModel favModel = new FavoriteModel(bid, sportType);

            // Adds only when no equal FavoriteModel is present, and writes to preferences only
            // when something was added.
            if (!favorites.contains(favModel)) {
                favorites.add(favModel);

                saveFavorites(context);
            }
        }
    }

    public static synchronized void addFavorites(Context context, String barcodeId, List<FavoriteModel> models) {
        if (context != null) {
            ensureLoaded(context);

            // Each new model gets barcodeId set on the caller's own object before it is added.
            // Models already equal to an entry keep their barcode, and a repeat inside models is
            // skipped once its first copy is in the list.
            for (FavoriteModel model : models) {
                if (!favorites.contains(model)) {
                    model.setBarcode(barcodeId);

                    favorites.add(model);
                }
            }
            // Writes to preferences even when every model was already present.
            saveFavorites(context);
        }
    }


}
