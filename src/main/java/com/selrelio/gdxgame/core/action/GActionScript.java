/*
 * Loads named events from a JSON action file and turns each event's script lines into nested
 * scene2d actions. While loading, each event's info string of key=value pairs rewrites the
 * argument text of its script lines, and the result is stored by eventID. getAction walks the
 * lines with the static cursor curLine. It recurses into loop, brace and sync blocks and returns
 * on their closing markers; other commands go to GActionList. Because the cursor is static, two
 * parses must not run at once.
 */
package com.selrelio.gdxgame.core.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.tools.GTools;

public class GActionScript {
    /**
     * Index of the next script line, shared by every instance and every recursion level. It is
     * reset only by a top-level parse.
     */
    private static int curLine = 0;
    private ObjectMap<String, ActionScript> actionTable = new ObjectMap<>();

    public GActionScript(String scriptPath) {
        loadFromJson(GRes.getActionPath(scriptPath));
    }

    public static Action getAction(String[] list) {
        if (list != null) {
            return parseOrder(list, Integer.MIN_VALUE);
        }
        return null;
    }

    private void loadFromJson(String fileName) {
        JsonReader jsonParser = new JsonReader();
        JsonValue root = jsonParser.parse(GRes.readTextFile(fileName));
        JsonValue entries = root.get("event");
        for (int i = 0; i < entries.size; i++) {
            JsonValue entry = entries.get(i);
            Array<String> amount = new Array<String>();
            String eventID = entry.getString("eventID");
            String name = entry.getString("name");
            String info = entry.getString("info");
            amount.add(eventID);
            amount.add(name);
            amount.add(info);
            String[] order = GTools.jsonValueToStringArray(entry
                    .get("script"));
            // For example, info "w=100" turns the line ". moveTo w,0,1,1" into ". moveTo
            // 100,0,1,1".
            String[] sInfo = GTools.splitString(info, ",");
            if (sInfo != null) {
                for (int k = 0; k < order.length; k++) {
                    String[] item = spliteOrder(order[k]);
                    // A line with only a command name has no arguments to rewrite and is kept as
                    // it is.
                    if (item.length >= 2) {
                        for (int j = 0; j < sInfo.length; j++) {
                            String[] cur = GTools.splitString(sInfo[j],
                                    "=");
                            // replaceAll treats the key as a regular expression and the value as a
                            // replacement pattern. Pairs are applied in order, so a later pair can
                            // rewrite what an earlier one produced.
                            item[1] = item[1].replaceAll(cur[0], cur[1]);
                        }
                        // The ". " prefix keeps the line readable by spliteOrder, which drops the
                        // first character. Tokens after the second are not kept.
                        order[k] = ". " + item[0] + " " + item[1];
                    }
                }
            }
            String[] attribs = amount.toArray(String.class);
            ActionScript script = new ActionScript(attribs, order);
            actionTable.put(eventID, script);
        }

    }

    /** 解释action **/
    private static Action parseOrder(String[] order, int times) {
        // Integer.MIN_VALUE marks a top-level call. Nested calls pass a repeat count or 0 and
        // continue from the current cursor.
        if (times == Integer.MIN_VALUE) {
            curLine = 0;
        }
        Array<Action> actions = new Array<Action>();
        while (curLine < order.length) {
            String curOrder = order[curLine];
            System.out.println("command : " + curOrder);
            String[] attr = spliteOrder(curOrder);
            if (attr[0].equals("loop")) {
                curLine++;
                int t = 0;
                try {
                    t = Integer.parseInt(attr[1]);
                } catch (NumberFormatException e) {
                    // A non-numeric count of "true" gives -1, which Actions.repeat treats as
                    // forever; any other text gives 1.
                    t = Boolean.parseBoolean(attr[1]) ? -1 : 1;
                }
                actions.add(parseOrder(order, t));
            } else if (attr[0].equals("{") || attr[0].equals("sync")) {
                curLine++;
                actions.add(parseOrder(order, 0));
            } else if (attr[0].equals("endLoop")) {
                curLine++;
                return Actions.repeat(times,
                        Actions.sequence(actions.toArray(Action.class)));
            } else if (attr[0].equals("}")) {
                curLine++;
                return Actions.sequence(actions.toArray(Action.class));
            } else if (attr[0].equals("endSync")) {
                curLine++;
                return Actions.parallel(actions.toArray(Action.class));
            } else {
                curLine++;
                Action action = GActionList.parseAction(attr);
                if (action != null) {
                    actions.add(action);
                }
            }
        }

        // Reached when the lines run out without a closing marker, which is how a top-level script
        // normally ends.
        return Actions.sequence(actions.toArray(Action.class));
    }

    public static String[] spliteOrder(String command) {
        // The first character is dropped whatever it is, then the rest is split on spaces. For
        // example, ". delay 1" becomes "delay" and "1". The command must be at least one character
        // long.
        String text = command.substring(1, command.length()).trim();
        return GTools.splitString(text, " ");
    }

    public Action getAction(String id) {
        // An unknown id gives null.
        ActionScript script = actionTable.get(id);
        if (script != null) {
            return parseOrder(script.orders, Integer.MIN_VALUE);
        }
        return null;
    }

    /**
     * attribs holds the eventID, name and info, in that order.
     */
    class ActionScript {
        String[] attribs;
        String[] orders;

        public ActionScript(String[] attribs, String[] orders) {
            this.attribs = attribs;
            this.orders = orders;
        }
    }
}
