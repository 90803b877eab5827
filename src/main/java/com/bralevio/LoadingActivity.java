/*
 * Prepares the local database from a packaged asset while a splash ad is shown, then opens
 * ListActivity. A background thread runs initDb, which keeps the newest DB*.db file or copies the
 * asset into a zip and unpacks it through CopyDB and upZipFile; both report progress to mHandler
 * on the UI thread. The thread stores its result in copy, and the splash callbacks set dismiss.
 * The thread starts ListActivity if dismiss is already set, whatever initDb returned, while jump
 * starts it from the splash side only if copy is already true.
 */
package com.bralevio;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.domob.android.ads.DomobRTSplashAd;
import cn.domob.android.ads.DomobRTSplashAdListener;
import cn.domob.android.ads.DomobSplashAd;
import cn.domob.android.ads.DomobSplashAdListener;

import com.bralevio.qlwangming.R;
import com.bralevio.utils.DownProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LoadingActivity extends BaseActivity {
    private String dbDirPath;
    private DownProgressBar progressBar;
    private RelativeLayout progressLayout;
    private TextView text;
    //闪屏广告
    DomobSplashAd splashAd;
    //实时闪屏
    DomobRTSplashAd rtSplashAd;
    /**
     * Never set to true in this class, so onCreate always takes the real-time splash branch.
     */
    private boolean isSplash = false;
    /**
     * Result of initDb; jump reads it to decide whether the list may open.
     */
    private volatile boolean copy = false;
    /**
     * Set when the splash closes or fails to load. The database thread checks it, so whichever of
     * the two finishes last starts ListActivity.
     */
    private volatile boolean dismiss = false;
    /**
     * Running percentage for the progress bar; it starts at 1, and mHandler caps it at 100.
     */
    private double iProgress = 1;
    /**
     * Formats the percentage with at most two decimals, e.g. 37.5 as "37.5" and 100 as "100".
     */
    DecimalFormat df = new DecimalFormat("#.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Turns the app's files directory into its databases directory by replacing each "files"
        // in the path, e.g. ".../files" becomes ".../databases/".
        dbDirPath = getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
        progressBar = (DownProgressBar) findViewById(R.id.progressBar);
        text = (TextView) findViewById(R.id.text);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        progressBar.setMax(100);
        new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread because copying and unzipping can take long. ListActivity
                // opens here only if the splash has already ended; otherwise jump opens it later.
                copy = initDb();
                if (dismiss) {
                    startActivity(new Intent(LoadingActivity.this, ListActivity.class));
                    finish();
                }
            }
        }.start();

        // 初始化闪屏广告，
        if (isSplash) {
            // 创建开屏页面
            splashAd = new DomobSplashAd(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_SPLASH_PLACEMENT_ID",
                    DomobSplashAd.DomobSplashMode.DomobSplashModeFullScreen);
            // 添加广告监听器
            splashAd.setSplashAdListener(new DomobSplashAdListener() {
                @Override
                public void onSplashPresent() {
                    Log.i("DomobSDKDemo", "onSplashStart");
                }
                @Override
                public void onSplashDismiss() {
                    Log.i("DomobSDKDemo", "onSplashClosed");
    				dismiss = true;
    				jump();
                }
                @Override
                public void onSplashLoadFailed() {
                    Log.i("DomobSDKDemo", "onSplashLoadFailed");
                    dismiss = true;
                    jump();
                }
            });

            // Runs 1 ms later on the UI thread, after onCreate has returned; an ad that is not
            // ready is treated like a closed splash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 加载开屏广告
                    if (splashAd.isSplashAdReady()) {
                        splashAd.splash(LoadingActivity.this, findViewById(R.id.splash_holder));
                    } else {
                        Toast.makeText(LoadingActivity.this, "Splash ad is NOT ready.", Toast.LENGTH_SHORT).show();
                        dismiss = true;
                        jump();
                    }
                }

            }, 1);
        } else {
            // 实时开屏页面
            rtSplashAd = new DomobRTSplashAd(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_SPLASH_PLACEMENT_ID",
                    DomobSplashAd.DomobSplashMode.DomobSplashModeFullScreen);
            // 添加广告监听器
            rtSplashAd.setRTSplashAdListener(new DomobRTSplashAdListener() {
                @Override
                public void onRTSplashDismiss() {
                    Log.i("DomobSDKDemo", "onRTSplashClosed");
    				dismiss = true;
    				jump();
                }
                @Override
                public void onRTSplashLoadFailed() {
                    Log.i("DomobSDKDemo", "onRTSplashLoadFailed");
                    dismiss = true;
                    jump();
                }
                @Override
                public void onRTSplashPresent() {
                    Log.i("DomobSDKDemo", "onRTSplashStart");
                }
            });

            // 短暂延迟后加载实时开屏广告
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rtSplashAd.splash(LoadingActivity.this, findViewById(R.id.splash_holder));
                }
            }, 1);
        }
    }
    /**
     * 初始化数据库：检索db文件，只保留最新版本；若不存在或版本较旧，则从assets拷贝并解压
     */
    private boolean initDb() {
        File dbDir = new File(dbDirPath);
        boolean flag;
        // With no databases directory there is nothing to keep, so the asset is copied and
        // unzipped; && short-circuits, so upZipFile runs only after a successful copy.
        if (!dbDir.exists() || !dbDir.isDirectory()) {
            // 创建文件夹
            dbDir.mkdir();
            flag = CopyDB() && upZipFile();
        } else {
            // Maps version to path for each DB*.db file; two files with the same version keep only
            // the later path, and the earlier one is neither chosen as newest nor deleted.
            Map<Integer, String> dbs = new HashMap<Integer, String>();
            File[] files = dbDir.listFiles();
            boolean databaseExist = false;
            String databasePath = "";
            for (File f : files) {
                if (f.getName().startsWith("DB") && f.getName().endsWith(".db")) {
                    databaseExist = true;
                    databasePath = f.getPath();
                    dbs.put(getLocalVersion(databasePath), databasePath);
                }
            }
            if (!dbs.isEmpty()) {
                // Keeps only the newest file: with DB_3.db and DB_5.db, DB_5.db stays and DB_3.db
                // is deleted.
                Integer max = Collections.max(dbs.keySet());
                databasePath = dbs.get(max);
                for (Map.Entry<Integer, String> item : dbs.entrySet()) {
                    if (!item.getValue().equals(databasePath)) {
                        deleteDb(item.getValue());
                    }
                }
            }
            // databaseExist is true exactly when dbs is non-empty, so databasePath here is always
            // the newest file's path.
            if (databaseExist) {
                // 判断该数据库是否是最新版本
                flag = completeAndDownDb(databasePath);
            } else {
                flag = CopyDB() && upZipFile();
            }
        }
        return flag;
    }

    /**
     * 判断该数据库是否是最新版本
     * 
     * @param databasePath
     */
    private boolean completeAndDownDb(String databasePath) {
        // 获取对应的数据库版本号
        int databaseVersion = getLocalVersion(databasePath);
        // A local file at the packaged version or newer is used as is; with Version 5 and DB_3.db,
        // the asset is copied and unzipped again.
        if (CustomApplication.Version <= databaseVersion) {
            return true;
        } else {
            // 数据库版本较旧，重新拷贝并解压
            return CopyDB() && upZipFile();
        }
    }

    /**
     * 获取本地数据库的文件版本
     * 
     * @param name
     * @return
     */
    private int getLocalVersion(String name) {
        // Uses the last "_" and the last "." in the path. ".../DB_12.db" gives 12. If the text
        // between them is not a number, the version is 0.
        int startindex = name.lastIndexOf("_");
        int endindex = name.lastIndexOf(".");
        int version = 0;
        try {
            version = Integer.valueOf(name.substring((startindex + 1), endindex));
        } catch (Exception e) {
        }

        return version;
    }

    /**
     * 拷贝对应数据库软件包到制定目录，修改成DB_版本号的名称
     */
    public boolean CopyDB() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            });
            // The finished archive is named DB_<Version>.zip, the same name upZipFile opens.
            String filePath = dbDirPath + "DB" + "_" + CustomApplication.Version + ".zip";
            File dbDir = new File(dbDirPath);
            if (!dbDir.exists() || !dbDir.isDirectory()) {
                // 创建文件夹
                dbDir.mkdir();
            }
            // openFd is used only to get the asset's length for the progress figures; the data is
            // read through a separate stream.
            AssetFileDescriptor fd = getAssets().openFd("DB" + "_" + CustomApplication.Version + ".mp3");
            long length = fd.getLength();
            fd.close();
            InputStream is = getAssets().open("DB" + "_" + CustomApplication.Version + ".mp3");
            // Writes to temp.zip first and renames it only after the loop ends, so the archive
            // name is only given to a completely written file.
            FileOutputStream fos = new FileOutputStream(dbDirPath + "temp.zip");
            byte[] buffer = new byte[10240];
            int byteCount;
            while ((byteCount = is.read(buffer)) > 0) // 循环从输入流读取 byte字节
            {
                fos.write(buffer, 0, byteCount);
                Message msg = mHandler.obtainMessage();
                // Each read adds 50 times the buffer size over the asset length, so the copy fills
                // about half the bar: a 102400-byte asset gives ten reads of 5.0 each. Every read
                // counts as a full 10240 bytes, even a shorter last one.
                msg.obj =  50.0 * (buffer.length / (float)length);
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
            is.close(); // 关闭输入流
            fos.close(); // 关闭输出流
            File file = new File(dbDirPath + "temp.zip");
            if (file.exists()) {
                // 删除旧的压缩包
                deleteDb(filePath);
                file.renameTo(new File(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Created with the activity on the UI thread, so messages sent from the loading thread are
     * handled there, where the views may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {                                              
            case 2:
        
                double progress = (Double) msg.obj;
            
                // Adds the step and clamps at 100, so the two halves from CopyDB and upZipFile,
                // plus the starting 1 and fully counted last reads, never show more than 100%.
                iProgress = iProgress + progress;  
                if(iProgress >= 100) {
                    iProgress = 100;
                }
                progressBar.setProgress((int) iProgress);
                System.out.println(iProgress+"-------------");
                text.setText(df.format(iProgress)+"%");
              
            break;
            }
            
        }
    };

    /**
     * 解压zip文件，更新数据库
     */
    private boolean upZipFile() {
        try {
            String filePath = dbDirPath + "DB" + "_" + CustomApplication.Version + ".zip";
            ZipFile zf = new ZipFile(filePath);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                InputStream in = zf.getInputStream(entry);
                String str = dbDirPath + entry.getName();
                // Re-reads the path's characters as ISO-8859-1 bytes and decodes them as GB2312,
                // so entry names stored in that encoding become readable file names.
                str = new String(str.getBytes("8859_1"), "GB2312");
                File desFile = new File(str);
                // Creates parent directories for nested entries before the file; an existing file
                // is overwritten by the stream below.
                if (!desFile.exists()) {
                    File fileParentDir = desFile.getParentFile();
                    if (!fileParentDir.exists()) {
                        fileParentDir.mkdirs();
                    }
                    desFile.createNewFile();
                }
                OutputStream out = new FileOutputStream(desFile);
                long length=entry.getSize();  
                byte buffer[] = new byte[10240];
                int realLength;
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                    Message msg = mHandler.obtainMessage();
                    // Same half-bar scheme as CopyDB, but per entry using its uncompressed size,
                    // so an archive with several entries can add more than 50; mHandler's cap
                    // keeps the bar at 100.
                    msg.obj =  50.0 * (buffer.length / (float)length);
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                }
                in.close();
                out.close();
            }
            zf.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 删除文件
     * 
     * @param path
     */
    private void deleteDb(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Called from the splash callbacks after dismiss is set; it opens the list only when the
     * database is ready, and otherwise leaves that to the loading thread.
     */
    private void jump() {
        if (copy) {
            startActivity(new Intent(LoadingActivity.this, ListActivity.class));
            finish();
        }
    }
}
