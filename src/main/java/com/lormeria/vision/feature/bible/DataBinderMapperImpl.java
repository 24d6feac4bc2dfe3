package com.lormeria.vision.feature.bible;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CarouselBinding;
import au.org.vision.R;
import resources.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of this package: binds its layouts to their binding classes by the
 * "layout/<name>_0" tag on their root: frame (the Bible home's two label-and-carousel pairs). Any
 * other layout id gets null from here and is left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(1);
    idToLayout.put(R.layout.frame, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
      switch(localizedLayoutId) {
        case  1: {
          if("layout/frame_0".equals(tag)) {
            return new CarouselBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frame is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this package has a merge root, so a views array is never its.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/frame_0".equals(tag)) {
      return R.layout.frame;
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
