package com.evtania.linlin.comm;

import com.evtania.linlin.app.LLApplication;
import com.evtania.linlin.bean.db.DaoMaster;
import com.evtania.linlin.bean.db.DaoSession;

/**
 * The one greenDAO session over the app's database "linlin.db", opened on first use in each run of
 * the app.
 */
public class DaoSessionHolder {

    private static final DaoSessionHolder INSTANCE = new DaoSessionHolder();

    private LLApplication application;
    private DaoSession daoSession;

    public static DaoSessionHolder getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null || application != LLApplication.getInstance()) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            application = LLApplication.getInstance();
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(application, "linlin.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
