/*
 * Captures List<ResBankBean> as a generic type token for Gson parsing.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.entity.ResBankBean;

import java.util.List;

final class ResBankListType extends com.google.gson.reflect.TypeToken<List<ResBankBean>> {
}
