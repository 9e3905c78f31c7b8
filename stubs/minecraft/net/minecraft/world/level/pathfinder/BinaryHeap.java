// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.BinaryHeap, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

import java.util.Arrays;

// The open set of a search: a binary min-heap of nodes by f, each node knowing its index.
public class BinaryHeap {
    private Node[] heap = new Node[128];
    private int size;

    public Node insert(Node node) {
        if (node.heapIdx >= 0) {
            throw new IllegalStateException("OW KNOWS!");
        }
        if (size == heap.length) {
            heap = Arrays.copyOf(heap, size << 1);
        }
        heap[size] = node;
        node.heapIdx = size;
        upHeap(size++);
        return node;
    }

    public void clear() {
        // Also marks each node as outside the heap. Minecraft's clear only resets the size.
        for (int i = 0; i < size; i++) {
            heap[i].heapIdx = -1;
        }
        size = 0;
    }

    public Node pop() {
        Node top = heap[0];
        heap[0] = heap[--size];
        heap[size] = null;
        if (size > 0) {
            heap[0].heapIdx = 0;
            downHeap(0);
        }
        top.heapIdx = -1;
        return top;
    }

    public void changeCost(Node node, float f) {
        float old = node.f;
        node.f = f;
        if (f < old) {
            upHeap(node.heapIdx);
        } else {
            downHeap(node.heapIdx);
        }
    }

    public boolean isEmpty() {
        return size == 0;
    }

    private void upHeap(int i) {
        Node node = heap[i];
        while (i > 0) {
            int parent = (i - 1) >> 1;
            Node p = heap[parent];
            if (node.f >= p.f) {
                break;
            }
            heap[i] = p;
            p.heapIdx = i;
            i = parent;
        }
        heap[i] = node;
        node.heapIdx = i;
    }

    private void downHeap(int i) {
        Node node = heap[i];
        while (true) {
            int left = 1 + (i << 1);
            int right = left + 1;
            if (left >= size) {
                break;
            }
            int child = right < size && heap[right].f < heap[left].f ? right : left;
            if (heap[child].f >= node.f) {
                break;
            }
            heap[i] = heap[child];
            heap[i].heapIdx = i;
            i = child;
        }
        heap[i] = node;
        node.heapIdx = i;
    }
}
