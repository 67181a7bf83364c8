package com.zenrenix.ppassas.default_pages;

import com.google.gson.reflect.TypeToken;
import com.zenrenix.model.GetCartItemBeanItem;

import java.util.List;

/**
 * Gson type token for deserializing a List of cart products.
 */
class DefaultA$6 extends TypeToken<List<GetCartItemBeanItem.Product>> {
    final DefaultA this$0;

    DefaultA$6(DefaultA defaultA) {
        this.this$0 = defaultA;
    }
}
