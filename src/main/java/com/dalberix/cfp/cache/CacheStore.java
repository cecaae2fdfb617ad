/*
 * Caches API responses wrapped in ResBean as Gson JSON, one row per kind of response, keyed by a
 * fixed col_id: 1 home page, 2 my-home, 3 user auth, 4 cash-in/invest, 5 ensure. Each save method
 * serializes with its type token, updates the row with its id and inserts only when the update
 * changed nothing, so these methods keep at most one row per id. Each get method reads the first
 * row with its id and parses col_json with the same token. A get returns null when no row exists
 * or anything throws; a save returns -1 on an exception.
 */
package com.dalberix.cfp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.cfp.entity.Home.MyHomeBean;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.library.http.result.ResBean;

import java.lang.reflect.Type;

public class CacheStore {
    /**
     * Generic types are captured once through TypeToken subclasses so Gson can rebuild the ResBean
     * wrapper with its concrete payload; a save and its matching get must use the same token or
     * parsing yields the wrong payload class.
     */
    private static final Type homePageType = new HomePageTypeToken().getType();
    private static final Type ensureType = new EnsureTypeToken().getType();
    private static final Type myHomeType = new MyHomeTypeToken().getType();
    private static final Type userAuthType = new UserAuthTypeToken().getType();
    private static final Type cashInInvestType = new CashInInvestTypeToken().getType();

    /**
     * Every read and write opens its database through this helper, which creates the table the
     * first time a database is requested.
     */
    private CacheDbHelper dbHelper;

    public CacheStore(Context context) {

        dbHelper = new CacheDbHelper(context);
    }

    /**
     * Reads row 1 and parses it back into a ResBean; callers must treat null as a cache miss,
     * since it covers both an empty cache and a read or parse failure.
     */
    public ResBean<HomePageBean> getHomePage() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = null;
            // The id is bound as an argument; because the query selects every column, the JSON
            // column is then found by name rather than by position.
            c = db.rawQuery("select * from gaodioa where col_id = ?;",
                    new String[]{"1"});

            // With no row for the id, getCount is 0 and control falls through to close the cursor
            // and return null.
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {

                    int colJson = c.getColumnIndex("col_json");
                    String jsonResult = c.getString(colJson);

                    Gson mGson = new Gson();
                    // The cursor is closed before parsing because the JSON string has already been
                    // copied out; a parse error still reaches the catch and yields null.
                    c.close();
                    ResBean<HomePageBean> data = mGson.fromJson(jsonResult, homePageType);
                    return data;
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same read path as getHomePage, for row 5 and the ensure payload type.
     */
    public ResBean<EnsureBean> getEnsure() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = null;
            c = db.rawQuery("select * from gaodioa where col_id = ?;",
                    new String[]{"5"});

            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {

                    int colJson = c.getColumnIndex("col_json");
                    String jsonResult = c.getString(colJson);

                    Gson mGson = new Gson();
                    c.close();
                    ResBean<EnsureBean> data = mGson.fromJson(jsonResult, ensureType);
                    return data;
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the update's affected-row count (1 once row 5 exists), otherwise the rowid from
     * insert, which is -1 if the insert fails.
     */
    public long saveEnsure(ResBean<EnsureBean> ensureBeanResBean) {
        long ret = -1;
        try {
            // The row is updated; a new row is inserted only when none has this id.
            Gson gson = new Gson();
            String json = gson.toJson(ensureBeanResBean, ensureType);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("col_id", 5);
            values.put("col_json", json);
            // Every save method in this class writes col_flag as 0.
            values.put("col_flag", 0L);
            ret = db.update("gaodioa", values, "col_id = ?", new String[]{"5"});
            if (ret == 0) ret = db.insert("gaodioa", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }

        return ret;
    }

    /**
     * Upsert of row 1. For example, the first call on an empty table updates nothing, inserts, and
     * returns the new rowid; later calls return 1 from the update.
     */
    public long saveHomePage(ResBean<HomePageBean> homePageBeanResBean) {
        long ret = -1;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(homePageBeanResBean, homePageType);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("col_id", 1);
            values.put("col_json", json);
            values.put("col_flag", 0L);
            ret = db.update("gaodioa", values, "col_id = ?", new String[]{"1"});
            if (ret == 0) ret = db.insert("gaodioa", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }

        return ret;
    }

    /**
     * Reads row 2 the same way as getHomePage and parses it as the my-home payload.
     */
    public ResBean<MyHomeBean> getMyHome() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = null;
            c = db.rawQuery("select * from gaodioa where col_id = ?;",
                    new String[]{"2"});
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {

                    int colJson = c.getColumnIndex("col_json");
                    String jsonResult = c.getString(colJson);
                    Gson mGson = new Gson();
                    c.close();
                    ResBean<MyHomeBean> data = mGson.fromJson(jsonResult, myHomeType);
                    return data;
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other saves, this one refuses null or unsuccessful responses, so a failed fetch
     * never overwrites the last good my-home data in row 2.
     */
    public long saveMyHome(ResBean<MyHomeBean> myHomeBeanResBean) {
        long ret = -100;
        try {
            // -100 sets this rejection apart from -1, which signals an exception during
            // serialization or the database write.
            if (myHomeBeanResBean == null || !myHomeBeanResBean.isSuccess()) return ret;


            Gson gson = new Gson();
            String json = gson.toJson(myHomeBeanResBean, myHomeType);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("col_id", 2);
            values.put("col_json", json);
            values.put("col_flag", 0L);
            ret = db.update("gaodioa", values, "col_id = ?", new String[]{"2"});
            if (ret == 0) ret = db.insert("gaodioa", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }
    /**
     * Upserts row 3. UserAuthCallback calls this after a successful auth fetch, and getUserAuth
     * reads the row back.
     */
    public long saveUserAuth(ResBean<UserAuthBean> userAuthBeanResBean) {
        long ret = -1;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(userAuthBeanResBean, userAuthType);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("col_id", 3);
            values.put("col_json", json);
            values.put("col_flag", 0L);
            ret = db.update("gaodioa", values, "col_id = ?", new String[]{"3"});
            if (ret == 0) ret = db.insert("gaodioa", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }
    /**
     * Reads row 3; UserSession.loadUserAuth uses it when no auth object is held in memory.
     */
    public ResBean<UserAuthBean> getUserAuth() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = null;
            c = db.rawQuery("select * from gaodioa where col_id = ?;",
                    new String[]{"3"});
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {

                    int colJson = c.getColumnIndex("col_json");
                    String jsonResult = c.getString(colJson);

                    Gson mGson = new Gson();
                    c.close();
                    ResBean<UserAuthBean> data = mGson.fromJson(jsonResult, userAuthType);
                    return data;
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Upserts row 4 with the cash-in/invest response, using the same update-then-insert order as
     * the other saves.
     */
    public long saveCashInInvest(ResBean<CashInInvestInfo> cashInInvestInfoResBean) {
        long ret = -1;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(cashInInvestInfoResBean, cashInInvestType);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("col_id", 4);
            values.put("col_json", json);
            values.put("col_flag", 0L);
            ret = db.update("gaodioa", values, "col_id = ?", new String[]{"4"});
            if (ret == 0) ret = db.insert("gaodioa", null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }
    /**
     * Reads row 4 and parses it with the cash-in/invest token; returns null on a miss or failure.
     */
    public ResBean<CashInInvestInfo> getCashInInvest() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = null;
            c = db.rawQuery("select * from gaodioa where col_id = ?;",
                    new String[]{"4"});
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {

                    int colJson = c.getColumnIndex("col_json");
                    String jsonResult = c.getString(colJson);

                    Gson mGson = new Gson();
                    c.close();
                    ResBean<CashInInvestInfo> data = mGson.fromJson(jsonResult, cashInInvestType);
                    return data;
                }
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
