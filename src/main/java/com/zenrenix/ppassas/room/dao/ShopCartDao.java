/*
 * Declares a DAO interface with no methods, so implementers take on no operations.
 */
package com.zenrenix.ppassas.room.dao;

public interface ShopCartDao {
}
