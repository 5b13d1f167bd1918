/*
 * Holds one threat found by the virus engine, in a form that can be saved as JSON and rebuilt.
 * setScanInfo copies the engine's fields. setVirusDescription and setVirusSuggest keep the raw
 * engine text and parse it into lists of string resource IDs, which getDescription and getSuggest
 * turn into localized, newline-separated text. getAppName resolves the app label from packageName
 * and caches it. toGsonString and gsonStringToList save and restore a list of entries, re-running
 * the two setters after parsing so the resource-ID lists exist again.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.security.virusengine.entry.ScanInfo;
import com.ralsadex.security.virusengine.util.VirusTextParser;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AntiVirusInfo implements Serializable {

    public int id;

    @Expose
    public String riskType;

    /**
     * 命中的病毒名字
     */
    @Expose
    public String virusName;

    @Expose
    public int state;

    @Expose
    public String packageName;

    @Expose
    public int fileType;

    @Expose
    public String fileName;

    @Expose
    public String appName;

    /**
     * Appended after every resolved line, so the built text ends with it; two lines "A" and "B"
     * give "A\nB\n".
     */
    public static String DEFAULTSPLIT = "\n";

    @Expose
    private String description;

    @Expose
    public String virusDescription;

    @Expose
    private  String suggest;

    @Expose
    public String virusSuggest;

    private List<Integer> descriptionResList;

    private List<Integer> suggestList;

    public void setScanInfo(ScanInfo p){
        this.packageName = p.packageName;
        this.virusName = p.virusName;
        this.state = p.state;
        this.fileName = p.fileName;
        this.fileType = p.fileType;
        this.riskType = p.riskType;
    }

    /**
     * A lookup that finds no installed app leaves appName null, so the next call tries again.
     */
    public String getAppName() {
        if(!TextUtils.isEmpty(appName)){
            return appName;
        }else if(!TextUtils.isEmpty(packageName)){
            appName = AppNameUtil.getAppLabel(SpaceApplication.getContext(), packageName);
            return appName;
        }

        return appName;
    }

    /**
     * Takes a package name, not a label, and resolves the label from it. An empty argument leaves
     * appName unchanged.
     */
    public void setAppName(String packaName){
        if(!TextUtils.isEmpty(packaName)){
            this.appName = AppNameUtil.getAppLabel(SpaceApplication.getContext(), packaName);
        }
    }

    /**
     * Rebuilt from descriptionResList on every call, skipping IDs that throw or resolve to an
     * empty string. With no list, returns whatever description already holds.
     */
    public String getDescription(){
        if(descriptionResList !=null){
            StringBuffer sb = new StringBuffer();
            for(Integer resId: descriptionResList){
                String defaultDes = "";
                try {
                    defaultDes = SpaceApplication.getContext().getResources().getString(resId);
                }catch(Exception ex){}
                if(!TextUtils.isEmpty(defaultDes)) {
                    sb.append(defaultDes).append(DEFAULTSPLIT);
                }
            }
            description = sb.toString();
        }
        return description;
    }

    /**
     * Works like getDescription, using suggestList and the suggest field.
     */
    public String getSuggest(){
        if(suggestList !=null){
            StringBuffer sb = new StringBuffer();
            for(Integer resId: suggestList){
                String defaultSuggest = "";
                try {
                    defaultSuggest = SpaceApplication.getContext().getResources().getString(resId);
                }catch(Exception ex){}
                if(!TextUtils.isEmpty(defaultSuggest)){
                    sb.append(defaultSuggest).append(DEFAULTSPLIT);
                }
            }
            suggest = sb.toString();
        }
        return suggest;
    }

    public void setVirusDescription(String value){
        this.virusDescription = value;
        this.descriptionResList = VirusTextParser.parseDescription(SpaceApplication.getContext(), value );
    }

    public void setVirusSuggest(String value){
        this.virusSuggest = value;
        this.suggestList =  VirusTextParser.parseSuggest(value);
    }

    /**
     * Null or empty input returns an empty string. The TypeToken carries the generic element type,
     * which erasure would otherwise lose.
     */
    static public String toGsonString(ArrayList<AntiVirusInfo> builder){
        if(builder == null || builder.size() == 0){
            return "";
        }
        Type ArrayListType = new TypeToken<ArrayList<AntiVirusInfo>>() {
        }.getType();
        String temp =  DataReporter.getGson().toJson(builder,ArrayListType);
        return  temp;
    }

    /**
     * Returns null for null or empty input, so callers need a null check. Parsed entries get their
     * resource-ID lists rebuilt before they are returned.
     */
    static public ArrayList<AntiVirusInfo> gsonStringToList(String gsonInfo){
        if(TextUtils.isEmpty(gsonInfo)){
            return null;
        }
        Type ArrayListType = new TypeToken<ArrayList<AntiVirusInfo>>() {
        }.getType();
        ArrayList<AntiVirusInfo> result = (ArrayList<AntiVirusInfo>)DataReporter.getGson().fromJson(gsonInfo,ArrayListType);
        if(result != null && result.size() > 0){
            for(AntiVirusInfo o : result){
                o.setVirusDescription(o.virusDescription);
                o.setVirusSuggest(o.virusSuggest);
            }
        }
        return result;
    }
}
