/*
 * Abstract subclass of BaseLazyFragment that declares no members, so subclasses get exactly its
 * behavior.
 */
package com.torsarex.app.userlib.ui.fragment;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;

public abstract class BaseMessageFragment extends BaseLazyFragment{
}
