package com.ixneren.reader.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of screens whose results come in tabs: getTabList gives one {title, type} entry per tab
 * (defaultTabList holds the default single tab), and initDatas reads them in.
 */
public abstract class BaseCommuniteActivity extends BaseActivity {

    protected List<List<String>> defaultTabList = new ArrayList<>();
    protected List<List<String>> mTabList = new ArrayList<>();

    {
        defaultTabList.add(Arrays.asList("全部", "0"));
    }

    protected abstract List<List<String>> getTabList();

    @Override
    public void initDatas() {
        mTabList = getTabList();
    }
}
