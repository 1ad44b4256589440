/*
 * Process-wide holder of the banner feed, read and written through bean-style accessors: a
 * version, an update flag, a host, and the list of banners, each an id and an image address.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of the Paint page.
 */
public class BannerFactory {
    private static final BannerFactory instance = new BannerFactory();
    private int version;
    private boolean isUpdate;
    private String host;
    private List<BannerItem> datas = new ArrayList<>();

    public static BannerFactory getInstance() {
        return instance;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<BannerItem> getDatas() {
        return datas;
    }

    /**
     * Keeps the given list reference rather than copying it, so the list passed in is the one
     * getDatas returns. datas starts empty, not null.
     */
    public void setDatas(List<BannerItem> datas) {
        this.datas = datas;
    }

    public static class BannerItem {
        public int id;
        /** Address of the banner's image. */
        public String image;
    }
}
