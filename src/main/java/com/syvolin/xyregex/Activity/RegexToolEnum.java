package com.syvolin.xyregex.Activity;

import com.syvolin.xyregex.R;

/**
 * Entries for the regex tool menu, each with a title, a description, an icon and a flag. Image,
 * Txt and Pdf set needChoosePng; the others do not, and cls is null for all of them.
 */
public enum RegexToolEnum {
    Regg("正则大全", "常用正则表达式大全", R.drawable.regg, false, null),
    Edit("正则查找", "用户输入文字进行正则过滤", R.drawable.tool_edit, false, null),
    Replace("正则替换", "批量替换目标文本内容", R.drawable.replace, false, null),
    Image("查找图片文字", "选择本地图片文件进行正则过滤", R.drawable.tool_photo, true, null),
    Camera("拍照查找文字", "打开相机拍照进行文字提取", R.drawable.tool_camera, false, null),
    Txt("查找txt文字", "通过正则检测本地txt里面文字", R.drawable.tool_txt, true, null),
    Pdf("查找pdf文字", "通过正则检测本地pdf里面文字", R.drawable.tool_pdf, true, null);

    private String name;
    private String detail;
    private int img;
    private boolean needChoosePng;
    private Class<?> cls;

    RegexToolEnum(String name, String detail, int img, boolean needChoosePng, Class<?> cls) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.needChoosePng = needChoosePng;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so any setter changes that entry for every user
     * in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isNeedChoosePng() {
        return needChoosePng;
    }

    public void setNeedChoosePng(boolean needChoosePng) {
        this.needChoosePng = needChoosePng;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }


}
