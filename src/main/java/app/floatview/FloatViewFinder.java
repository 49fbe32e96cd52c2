/*
 * Locates views related to a floating view and tests its overlap with an anchor. The three find
 * methods walk from a view up through its parents, adding one to level each step, and stop at a
 * null or non-View parent or past depth ten. One returns the view directly under a RecyclerView,
 * one returns that RecyclerView, and one returns the nearest FloatHost. isOverlapping reuses two
 * Rect fields of the shared instance, so concurrent calls would overwrite each other's rectangles.
 */
package app.floatview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FloatViewFinder {
    private static FloatViewFinder instance;
    /**
     * Lazily creates the single instance, locking only while it is still null.
     */
    public static FloatViewFinder getInstance(){
        if(instance == null){
            synchronized (FloatViewFinder.class){
                if(instance==null){
                    instance = new FloatViewFinder();
                }
            }
        }
        return instance;
    }

    private Rect targetRect = new Rect();
    private Rect anchorRect = new Rect();

    //获取RecyclerView的直接子View
    public View findRecyclerView(View view, int level){
        if(view==null)return null;
        // Walks at most ten views upward when level starts at 0; deeper views, or a walk that
        // reaches the window root, yield null.
        if(level+1>10)return null;
        // Returns the child itself rather than its parent, so the result is the item view
        // containing the starting view.
        if (view.getParent() instanceof RecyclerView ){
            return view;
        }
        // When the parent is not a View, the next call receives null and the walk ends with null.
        return findRecyclerView(view.getParent() instanceof View ? (View)view.getParent() : null,level+1);
    }
    public FloatHost findFloatHost(View view, int level){
        if(view==null)return null;
        if(level+1>10)return null;
        // The starting view itself counts, so a view that is a FloatHost is returned at once.
        if (view instanceof FloatHost ){
            return (FloatHost) view;
        }
        return findFloatHost(view.getParent() instanceof View ? (View)view.getParent() : null,level+1);
    }
    public View findRecyclerParent(View view, int level){
        if(view==null)return null;
        if(level+1>10)return null;
        if (view.getParent() instanceof RecyclerView ){
            return (RecyclerView)view.getParent();
        }
        return findRecyclerParent(view.getParent() instanceof View ? (View)view.getParent() : null,level+1);
    }

    /**
     * The anchor rectangle is measured from 0,0 in its own size, while the float rectangle comes
     * from the float view's translation. The result is therefore meaningful only when those
     * translations are relative to the anchor's top-left corner.
     */
    public boolean isOverlapping(View anchorView, View floatView) {
        anchorRect.top = 0;
        anchorRect.left = 0;
        anchorRect.right = anchorView.getWidth();
        anchorRect.bottom = anchorView.getHeight();

        targetRect.top = (int)floatView.getTranslationY();
        targetRect.left = (int)floatView.getTranslationX();
        targetRect.bottom = (int)floatView.getTranslationY()+floatView.getHeight();
        targetRect.right = (int)floatView.getTranslationX()+floatView.getWidth();
        //按照1%的容差值来判断
        float overlapW = anchorRect.width()*1f/100;
        float overlapH = anchorRect.height()*1f/100;

        // Each test requires an overlap of at least 1% along one side. For a 1000x500 anchor, the
        // tolerances are 10 and 5. A float view at translationY 497 leaves 500-497 = 3 < 5, so the
        // result is false.
        if(targetRect.bottom-anchorRect.top < overlapH){
            return false;
        }
        if(anchorRect.bottom-targetRect.top < overlapH){
            return false;
        }
        if(anchorRect.right-targetRect.left < overlapW){
            return false;
        }
        if(targetRect.right-anchorRect.left < overlapW){
            return false;
        }
        return true;
    }

    public boolean containsChild(RecyclerView rv, View view) {
        // Compares by reference against only the views currently attached as rv's direct children.
        for (int i=0,l=rv.getChildCount();i<l;i++) {
            if (rv.getChildAt(i) == view) {
                return true;
            }
        }
        return false;
    }
}
