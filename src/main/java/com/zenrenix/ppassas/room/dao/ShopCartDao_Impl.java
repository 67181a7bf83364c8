/*
 * Abstract implementation of the method-less ShopCartDao whose only member is a static helper
 * returning the shared immutable empty list.
 */
package com.zenrenix.ppassas.room.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class ShopCartDao_Impl implements ShopCartDao {
  public static List emptyList() {
    return Collections.emptyList();
  }
}
