/*
 * Holds no layouts of its own. Its table is empty, so both getDataBinder methods return null for
 * every layout id, getLayoutId returns 0 and convertBrIdToString returns null. collectDependencies
 * lists five other mappers to consult.
 */
package com.lormeria.vision.core_data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  public static final SparseIntArray idToLayout;
  static {
    // The table has size 0 and no entries, so get always returns 0 and the tag checks below are
    // never reached.
    idToLayout = new SparseIntArray(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.news.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.podcastv2.DataBinderMapperImpl());
    result.add(new com.lormeria.maxwell.core.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // With no layouts, no tag string can be matched.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
