/*
 * Captures the generic type ResBean<CashInInvestInfo> so that CacheStore's Gson calls keep the
 * payload type.
 */
package com.dalberix.cfp.cache;

import com.google.gson.reflect.TypeToken;
import com.dalberix.cfp.entity.myAccount.CashInInvestInfo;
import com.dalberix.library.http.result.ResBean;

final class CashInInvestTypeToken extends TypeToken<ResBean<CashInInvestInfo>> {}
