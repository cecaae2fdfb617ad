/*
 * Captures List<DrawDetialBean> as a generic type token for Gson.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.entity.purchase.DrawDetialBean;

import java.util.List;

final class DrawDetailListType extends com.google.gson.reflect.TypeToken<List<DrawDetialBean>> {
}
