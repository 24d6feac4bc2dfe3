package com.lormeria.vision.feature.today;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DynamicRecyclerLayoutBinding;
import au.org.vision.R;
import resources.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the today feature's layout (the Today screen's dynamic recycler) to its binding class, by
 * the "layout/dynamic_recycler_0" tag on its root. Any other layout id gets null from here and is
 * left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(1);
    idToLayout.put(R.layout.dynamic_recycler, 1);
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
