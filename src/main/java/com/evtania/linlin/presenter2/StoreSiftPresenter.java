/*
 * Builds the filter lists for a store listing screen and sends paged store queries with city,
 * area, industry and sort filters to its model. Area options come from a local database query run
 * through RxJava, and they get an all-city entry at the top before reaching the view. The select
 * helpers keep at most one item selected in each list, and a reused BusinessStoreRequest keeps the
 * page state across loads.
 */
package com.evtania.linlin.presenter2;

import android.content.Context;

import com.evtania.linlin.R;
import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.bean.db.Area;
import com.evtania.linlin.bean.db.AreaDao;
import com.evtania.linlin.bean.other.SiftBean;
import com.evtania.linlin.bean.request.BusinessStoreRequest;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.comm.DaoSessionHolder;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.StoreSiftContract;
import com.evtania.linlin.presenter.BusinessStorePresenter;
import com.evtania.linlin.network.RxTransformers;

import java.util.ArrayList;
import java.util.List;

public class StoreSiftPresenter extends BasePresenter<StoreSiftContract.View, BusinessStorePresenter> implements StoreSiftContract.Presenter {

    private int pageNo = 1;
    private int pageSize = 10;
    private BusinessStoreRequest storeRequest = new BusinessStoreRequest();

    @Override
    protected Model createModel() {
        return new BusinessStorePresenter(this);
    }

    /**
     * Appends exactly three sort options to siftList with the first one selected. siftNames and
     * tags must each have at least three entries, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public void buildSiftList(List<SiftBean> siftList, String[] siftNames, int[] tags) {
        SiftBean defaultSift = new SiftBean();
        defaultSift.setSelected(true);
        defaultSift.setName(siftNames[0]);
        defaultSift.setTag(tags[0]);
        siftList.add(defaultSift);

        SiftBean nearest = new SiftBean();
        nearest.setSelected(false);
        nearest.setName(siftNames[1]);
        nearest.setTag(tags[1]);
        siftList.add(nearest);

        SiftBean highest = new SiftBean();
        highest.setSelected(false);
        highest.setName(siftNames[2]);
        highest.setTag(tags[2]);
        siftList.add(highest);
    }

    public void loadStores(String cityCode, String areaCode, String industryCode, String sonIndustryCode, int siftType, boolean isRefresh) {
        // A refresh resets to page 1; otherwise the page advances, for example from 2 to 3.
        pageNo = isRefresh ? 1 : pageNo + 1;

        // 业务类型
        storeRequest.setType(siftType);
        // 页码
        storeRequest.setPageNo(pageNo);
        // 每页显示条数
        storeRequest.setPageSize(pageSize);
        // 所在城市
        storeRequest.setCityCode(cityCode);
        // 行业大类
        storeRequest.setIndustryCode(industryCode);
        // 区县
        if (areaCode == null) {
            // A null area code clears the area filter; otherwise the filter is a one-item list, so
            // only one area can be requested. The sub-industry filter below follows the same rule.
            storeRequest.setAreaList(null);
        } else {
            List<String> list = new ArrayList<>();
            list.add(areaCode);
            storeRequest.setAreaList(list);
        }
        // 行业小类
        if (sonIndustryCode == null) {
            storeRequest.setSonIndustryList(null);
        } else {
            List<String> list = new ArrayList<>();
            list.add(sonIndustryCode);
            storeRequest.setSonIndustryList(list);
        }
        // 经度
        storeRequest.setXpoint(LocationManager.getInstance().getLongitude());
        // 纬度
        storeRequest.setYpoint(LocationManager.getInstance().getLatitude());

        model.loadStores(storeRequest);
    }

    public void loadIndustries(String industryCode,String industryName) {
        model.loadIndustries(industryCode,industryName);
    }

    public void loadCityAreas(final String cityCode) {
        // The query runs inside subscribe under the schedulers set by ioToMainTransformer, and it
        // finds Area rows whose Pcode equals cityCode.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<Area>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<Area>> e) throws Exception {
                List<Area> list = DaoSessionHolder.getInstance().getDaoSession()
                        .getAreaDao().queryBuilder()
                        .where(AreaDao.Properties.Pcode.eq(cityCode)).list();
                // Index -1 matches no row, so every queried area starts unselected before the
                // all-city entry is added.
                selectArea(list, -1);
                e.onNext(list);
                e.onComplete();
            }
        }).compose(RxTransformers.<List<Area>>ioToMainTransformer())
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Errors are only printed, and the view gets no area list in that case.
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showAreas((List) o);
                    }

                    public void showAreas(List<Area> areas) throws Exception {
                        // Prepends a selected entry with the city's own code and the cityall text,
                        // so index 0 is always the whole city and the real areas shift up by one.
                        // The view must be a Context for the string lookup.
                        Area area = new Area();
                        area.setCode(cityCode);
                        area.setName(((Context) StoreSiftPresenter.this.getView()).getString(R.string.cityall));
                        area.setSelected(true);
                        areas.add(0, area);
                        StoreSiftPresenter.this.getView().setAreas(areas);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Already printed in doOnError; nothing more to do here.
                    }
                });

    }

    /**
     * Returns the index of the first industry whose code equals code and marks it selected without
     * clearing the others. It returns 0 when nothing matches, the same result as a match at index
     * 0. Each bean's code must be non-null.
     */
    public int selectIndustryByCode(List<IndustryBean> firstIndustries, String code) {
        for (int i = 0; i < firstIndustries.size(); i++) {
            IndustryBean bean = firstIndustries.get(i);
            if (bean.getCode().equals(code)) {
                bean.setSelected(true);
                return i;
            }
        }
        return 0;
    }

    /**
     * Selects only the item at index; an index outside the list, such as -1, clears every item.
     * selectArea and selectSift follow the same rule.
     */
    public void selectIndustryAt(List<IndustryBean> datas, int index) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(i == index);
        }
    }

    public void selectArea(List<Area> datas, int index) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(i == index);
        }
    }

    public void selectSift(List<SiftBean> datas, int index) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(i == index);
        }
    }
}
