/*
 * Runs a delete query, keeping identity-scope entities attached, and discards any Throwable so
 * callers never see a failure.
 */
package com.gartavel.database.query;

import org.greenrobot.greendao.query.DeleteQuery;

/**
 * 描述：对执行删除时出现的异常进行处理
 *
 */

public class QuietDeleter {
    public static void executeDeleteQuietly(DeleteQuery deleteQuery) {
        try{
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } catch(Throwable t){
        }
    }

}
