package com.evtania.linlin.bean.db;

import android.content.Context;

import com.evtania.linlin.R;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Scanner;

/**
 * The app's database schema (greenDAO): the tables GROUP and AREA.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GroupDao.class);
        registerDaoClass(AreaDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file; a newer schema drops the old tables and makes them again. A new
     * AREA table gets the districts the app ships (res/raw/areas.csv: code,name,pcode a line).
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        private final Context context;

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(Database db) {
            GroupDao.createTable(db, false);
            AreaDao.createTable(db, false);
            Scanner rows = new Scanner(context.getResources().openRawResource(R.raw.areas), "UTF-8");
            while (rows.hasNextLine()) {
                db.execSQL("INSERT INTO \"AREA\" (\"CODE\", \"NAME\", \"PCODE\") VALUES (?, ?, ?)", rows.nextLine().split(","));
            }
            rows.close();
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            GroupDao.dropTable(db, true);
            AreaDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
