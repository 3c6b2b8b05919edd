/*
 * Answers the plug-in's host commands during tests. Each registered id maps to an invoker that
 * appends {id, params} to calls and returns a canned result. The constructor publishes the
 * commander under key 1 with CommanderManager so later commands reach it. Tests then read calls or
 * ids() to see which commands fired and in what order.
 */
package com.cm.plugin.lib;

import android.util.SparseArray;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;
import com.cm.plugincluster.spec.CommanderManager;

import java.util.ArrayList;
import java.util.List;

/** Plays the host's side of the commands the plug-in sends: records each call, answers as told. */
public class HostCommander extends BaseCommander {
    /**
     * Each entry is {Integer id, Object[] params}, appended in call order; it is public so tests
     * can pull a call's arguments out directly.
     */
    public final List<Object[]> calls = new ArrayList<>();
    private final SparseArray<CommandInvoker> commands = new SparseArray<>();

    /**
     * Every id passed here answers null until answer() replaces it. Registration comes last so all
     * given ids are already in commands when the commander is published.
     */
    public HostCommander(int... ids) {
        for (final int id : ids) {
            answer(id, null);
        }
        CommanderManager.putCommander(1, this);
    }

    /**
     * Calling again with the same id replaces its invoker in the SparseArray, so a test can change
     * an answer mid-test, as FeedAdTest does. Returns this for chaining.
     */
    public HostCommander answer(final int id, final Object result) {
        commands.put(id, new CommandInvoker() {
            @Override
            public Object invoke(Object... params) {
                calls.add(new Object[] {id, params});
                return result;
            }
        });
        return this;
    }

    /** The ids called, in order. */
    public List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Object[] call : calls) {
            ids.add((Integer) call[0]);
        }
        return ids;
    }

    @Override
    protected SparseArray<CommandInvoker> buildFancyCommands() {
        return commands;
    }
}
