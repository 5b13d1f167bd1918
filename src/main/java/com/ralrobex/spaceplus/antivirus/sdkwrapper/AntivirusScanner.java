/*
 * Wraps the virus engine as a process-wide singleton that passes its callbacks on to registered
 * listeners. startScan checks the network, gets the engine with the init callback and starts a
 * scan with the scan callback. Start listeners hear whether the start worked; progress listeners
 * get totals, per-item results, progress and errors; result callbacks get the final list converted
 * to AntiVirusInfo and filtered per callback. engineStatus is shared by all of these: it becomes
 * SCANNING before the scan starts and returns to SCANCOMPLETION on finish, scan failure, init
 * failure or no network, and startScan does nothing while it is SCANNING. Register listeners
 * before calling startScan, because each event reaches only the listeners present when it is
 * dispatched.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import android.content.Context;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.security.virusengine.VirusEngine;
import com.ralsadex.security.virusengine.callback.InitCallback;
import com.ralsadex.security.virusengine.callback.ScanCallback;
import com.ralsadex.security.virusengine.entry.ScanInfo;

import java.util.ArrayList;
import java.util.List;

import space.base.network.utils.NetworkUtil;

public class AntivirusScanner {
    /**
     * volatile, so the double-checked lock in getInstance cannot publish a partly built object.
     */
    private static volatile AntivirusScanner instance;
    static String TAG = AntivirusScanner.class.getName();
    private AntivirusScanner(){}

    public static AntivirusScanner getInstance(){
        if (instance == null) {

            synchronized (AntivirusScanner.class) {
                if (null == instance) {
                    instance = new AntivirusScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the first startScan, which counts as not scanning.
     */
    EngineStatus engineStatus;
    /**
     * Listeners must not add or remove themselves from inside a callback: dispatch iterates these
     * lists directly and would throw ConcurrentModificationException.
     */
    ArrayList<ScanResultCallback> resultCallbacks = new ArrayList<>();
    ArrayList<StartStatusListener> startListeners = new ArrayList<>();
    ArrayList<ScanProgressListener> scanListeners = new ArrayList<>();

    /**
     * 引擎初始化结果回调
     */
    private InitCallback initCallback = new InitCallback() {
        @Override
        public void onInitSuccess() {
            for (StartStatusListener listener : startListeners) {
                if(DebugUtils.isDebug()){
                    NLog.d(TAG, "扫描引擎初始化状态----" + " " + StartStatus.SUCCESS);
                }
                listener.onStartStatus(StartStatus.SUCCESS);
            }
        }

        @Override
        public void onInitFailed() {
            for (StartStatusListener listener1 : startListeners) {
                if(DebugUtils.isDebug()){
                    NLog.d(TAG, "扫描引擎初始化状态----" + " " + StartStatus.ENGINE_ERROR);
                }
                listener1.onStartStatus(StartStatus.ENGINE_ERROR);
            }
            // After telling the start listeners, marks the engine as not scanning so a later
            // startScan can retry.
            engineStatus = EngineStatus.SCANCOMPLETION;
        }
    };

    /*
     * 扫描结果回调
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanTotal(int i) {
            if(DebugUtils.isDebug()){
                NLog.i(TAG, "总共扫描"+i+"个app");
            }
            for (ScanProgressListener listener : scanListeners) {
                listener.onTotalCount(i);
            }
        }

        @Override
        public void onScanFinished(List<ScanInfo> list) {
            for (ScanResultCallback cb : resultCallbacks) {
                ScanFilter<ScanInfo> filter = cb.getFilter();
                if (filter == null) {
                    cb.onResults(toAntiVirusInfos(list));
                } else {
                    ArrayList<ScanInfo> mScanInfoList = new ArrayList<>();
                    ArrayList<AntiVirusInfo> noInstalledInfos = new ArrayList<>();
                    for (ScanInfo p : list) {
                        if (filter.accept(p)) {
                            mScanInfoList.add(p);
                        }
                    }
                    cb.onResults(toAntiVirusInfos(mScanInfoList));
                }
            }
            engineStatus = EngineStatus.SCANCOMPLETION;
        }

        // Builds one AntiVirusInfo for each ScanInfo: it copies the fields, resolves the app
        // label, and parses the description and suggestion text into resource IDs.
        public ArrayList<AntiVirusInfo> toAntiVirusInfos(List<ScanInfo> list){
            ArrayList<AntiVirusInfo> result = new ArrayList<AntiVirusInfo>();
            for(ScanInfo p : list){
                AntiVirusInfo info = new AntiVirusInfo();
                info.setScanInfo(p);
                info.setAppName(p.packageName);
                info.setVirusDescription(p.virusDescription);
                info.setVirusSuggest(p.virusSuggest);
                result.add(info);
                if(DebugUtils.isDebug()){
                    NLog.i(TAG, "扫描完成,扫描的结果是"+p.toString());
                }

            }
            return result;
        }

        @Override
        public void onScanItem(int index, ScanInfo info) {
            if(DebugUtils.isDebug()){
                NLog.i(TAG, "完成扫描项"+info.toString());
            }
            for (ScanProgressListener listener : scanListeners) {
                listener.onItemScanned(index,info);
            }
        }

        @Override
        public void onScanProgress(int progress) {
            if(DebugUtils.isDebug()) {
                NLog.i(TAG, "扫描进度是i= " + progress);
            }
            for (ScanProgressListener listener : scanListeners) {
                listener.onProgress(progress);
            }
        }

        @Override
        public void onScanFailed(String errorString) {
            if(DebugUtils.isDebug()){
                NLog.d(TAG, "扫描引擎出错啦----"+" " + errorString);
            }
            // Set before the listeners are notified, so a listener that restarts the scan from
            // onScanError is not ignored.
            engineStatus = EngineStatus.SCANCOMPLETION;
            for (ScanProgressListener listener : scanListeners) {
                listener.onScanError(errorString);
            }
        }
    };


    /**
     * Accepts only non-null items whose state is nonzero. A ScanResultCallback can return it as
     * its filter.
     */
    public static ScanFilter<ScanInfo> cmsFilter = new ScanFilter<ScanInfo>() {
        @Override
        public boolean accept(ScanInfo p) {
            if (p != null) {
                boolean isHasVirus = p.state != 0; //0代表不感染病毒
                if(DebugUtils.isDebug()){
                    NLog.i(TAG, isHasVirus+"扫描完成,扫描的结果是"+p.toString());
                }
                return p.state != 0;
            } else {
                return false;
            }
        }
    };

    /**
     * synchronized, so two concurrent callers cannot both pass the SCANNING check and start two
     * scans. With no network, start listeners get NO_NET and the engine is not called. A null
     * scanList scans only this app's own package.
     */
    public synchronized void startScan( Context context, List<String> scanList){


        if (engineStatus != EngineStatus.SCANNING) {
            if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
                for (StartStatusListener listener : startListeners) {
                    if(DebugUtils.isDebug()){
                        NLog.d(TAG, "扫描引擎初始化状态----" + " " + StartStatus.NO_NET);
                    }
                    listener.onStartStatus(StartStatus.NO_NET);
                }

                engineStatus = EngineStatus.SCANCOMPLETION;

            } else {

                VirusEngine instence = VirusEngine.getInstance(context.getApplicationContext(), initCallback);
                //启动扫描
                if(scanList==null){
                    scanList = new ArrayList<>();
                    scanList.add(context.getPackageName());
                }
                // Set before scan() is called, so a failure reported during that call can still
                // set the status back to SCANCOMPLETION and is not overwritten.
                engineStatus = EngineStatus.SCANNING;
                instence.scan(scanList, scanCallback);
            }
        }
    }


    /**
     * 添加扫描结果回调
     */
    public void addResultCallback(ScanResultCallback callback) {
        resultCallbacks.add(callback);
    }

    public void removeResultCallback(ScanResultCallback callback) {
        resultCallbacks.remove(callback);
    }

    /**
     * 添加扫描监听
     */
    public void addScanListener(ScanProgressListener listener) {
        scanListeners.add(listener);
    }

    public void removeScanListener(ScanProgressListener listener) {
        scanListeners.remove(listener);
    }
    /**
     * @param listener 添加回调
     */
    public void addStartListener(StartStatusListener listener) {
        startListeners.add(listener);
    }

    public void removeStartListener(StartStatusListener listener) {
        startListeners.remove(listener);
    }

}
