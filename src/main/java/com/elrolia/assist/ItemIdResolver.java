package com.elrolia.assist;

import com.elrolia.model.Account;

/**
 * The item resolver interface definition.
 */
public interface ItemIdResolver {

    /**
     * Resolve the item id.
     *
     * @param item The item to be resolved
     */
    int getItemId(Account item);
}
