/*
 * Opens a SQLite database that ships in assets as data.db. On first use it copies the file into
 * the app's databases directory, and later calls open that copy directly. Both static queries open
 * a fresh handle through App's context, select rows of one type and map id, img and type into
 * DataModel objects. They differ only in the table they read.
 */
package wallpaper.imomo.draw.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import wallpaper.imomo.draw.App;
import wallpaper.imomo.draw.entity.DataModel;

public class SQLdm {


    /**
     * Returns an open database, or null if copying from assets fails.
     */
    public SQLiteDatabase openDatabase(Context context){
        String pathStr="/data/data/"+context.getPackageName()+"/databases";
        String path= pathStr+"/data.db";
        File file = new File(path);
        if(file.exists()){
            Log.i("test","存在数据库");
            return  SQLiteDatabase.openOrCreateDatabase(file,null);
        }else{

            // 数据库不存在时，从assets复制data.db到databases目录后再打开
            File filesFileDir = new File(pathStr);
            Log.i("test","pathStr="+filesFileDir);
            // The result of mkdir is only logged. When the directory already exists, mkdir returns
            // false, and the copy still goes ahead.
            if(filesFileDir.mkdir()){
                Log.i("test","创建成功");
            }else{
                Log.i("test","创建失败");

            }

                try {
                    InputStream myInput = context.getAssets().open("data.db");
                    Log.i("test",myInput+"");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                    while ((length=myInput.read(buffer))>0) {
                        fileOutputStream.write(buffer, 0, length);
                    }

                    fileOutputStream.flush();
                    fileOutputStream.close();
                    myInput.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    // Returning here skips the recursive reopen below.
                    return null;
                }
            // The file now exists, so this second call takes the first branch and opens it.
            return openDatabase(context);
        }
    }

    /**
     * Binds type as a query parameter. Returns an empty list when no rows match.
     */
    public static List<DataModel> queryHomeList(String type){
        SQLiteDatabase sdb = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = sdb.rawQuery("select * from datamodel where type=?", new String[]{type});
        List<DataModel> mlist = new ArrayList<>();
        // moveToFirst is false for an empty result, so the do-while never reads from an empty
        // cursor.
        if ( cursor.moveToFirst() ) {
            do {
                DataModel dm = new DataModel();
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));

                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));

                dm.setType(cursor.getString(cursor.getColumnIndex("type")));

                mlist.add(dm);
            } while ( cursor.moveToNext() );
        }
        return mlist;
    }
    /**
     * Same mapping as queryHomeList, but it reads from the bzmodel table.
     */
    public static List<DataModel> queryTab3List(String type){
        SQLiteDatabase sdb = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = sdb.rawQuery("select * from bzmodel where type=?", new String[]{type});
        List<DataModel> mlist = new ArrayList<>();
        if ( cursor.moveToFirst() ) {
            do {
                DataModel dm = new DataModel();
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));

                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));

                dm.setType(cursor.getString(cursor.getColumnIndex("type")));

                mlist.add(dm);
            } while ( cursor.moveToNext() );
        }
        return mlist;
    }
}
