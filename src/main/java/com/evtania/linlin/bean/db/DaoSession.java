/*
 * Builds one DAO per table for a session, each with its own copy of the master's config and an
 * identity scope of the chosen type, and registers them by entity class so the session's generic
 * insert, load and delete calls find the right DAO.
 */
package com.evtania.linlin.bean.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session over the app's database (greenDAO).
 */
public class DaoSession extends AbstractDaoSession {

    private final GroupDao groupDao;
    private final AreaDao areaDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so the identity scope set next belongs to this session alone and the master's map
        // stays unchanged for the next session.
        DaoConfig groupConfig = daoConfigMap.get(GroupDao.class).clone();
        groupConfig.initIdentityScope(type);
        DaoConfig areaConfig = daoConfigMap.get(AreaDao.class).clone();
        areaConfig.initIdentityScope(type);
        groupDao = new GroupDao(groupConfig, this);
        areaDao = new AreaDao(areaConfig, this);
        registerDao(Group.class, groupDao);
        registerDao(Area.class, areaDao);
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public AreaDao getAreaDao() {
        return areaDao;
    }
}
