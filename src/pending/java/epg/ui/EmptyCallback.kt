package epg.ui

import k2.m_2

/**
 * An implementation of m_2 whose a() does nothing.
 */
private class EmptyCallback: m_2
{
    override fun a()
    {
    }
}
