/*
 * Captures List<HomeDqBean> as a generic type token; loadPage uses it.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.entity.Home.HomeDqBean;

import java.util.List;

final class HomeDqListType extends com.google.gson.reflect.TypeToken<List<HomeDqBean>> {
}
