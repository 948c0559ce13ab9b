-- Categories of social events: code, label.
SELECT code, label FROM event_category_mst ORDER BY CAST(code AS INT);
