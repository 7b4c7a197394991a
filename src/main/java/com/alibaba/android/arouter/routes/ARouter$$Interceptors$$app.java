/*
 * Registers one interceptor class, ChekLoginInterceptor, in the caller's map under the integer key
 * 7. A second put with key 7 into a plain Map would replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.torsarex.app.arouter.interceptor.ChekLoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(7, ChekLoginInterceptor.class);
  }
}
