package com.lormeria.vision.feature.today;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ButtonRecyclerLayoutBinding;
import app.binding.DynamicRecyclerLayoutBinding;
import au.org.vision.R;
import resources.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the today feature's layouts (the Today screen's dynamic recycler, a carousel's header and
 * list) to their binding classes, by the "layout/<name>_0" tag on their root. Any other layout
 * id gets null from here and is left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(2);
    idToLayout.put(R.layout.dynamic_recycler, 1);
    idToLayout.put(R.layout.button_recycler, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if(localizedLayoutId == 2) {
        if("layout/button_recycler_0".equals(tag)) {
          return new ButtonRecyclerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_recycler is invalid. Received: " + tag);
      }
      if("layout/dynamic_recycler_0".equals(tag)) {
        return new DynamicRecyclerLayoutBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for dynamic_recycler is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The layout has no merge root, so a views array is never its.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/dynamic_recycler_0".equals(tag)) {
      return R.layout.dynamic_recycler;
    }
    if ("layout/button_recycler_0".equals(tag)) {
      return R.layout.button_recycler;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (localId == BR._all) {
      return "_all";
    }
    return localId == BR.viewModel ? "viewModel" : null;
  }
}
