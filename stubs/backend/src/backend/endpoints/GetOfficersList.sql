-- The officers one level below the caller in the caller's area: roleid 3 -> the district officers
-- of state, 4 -> the nodal officers of distcode (mandalcode is not used). Rows of name, emailid,
-- id, mobileno, distname, subdistrict with message "success"; when there are none, one row of
-- empty values with message "failure".
SELECT COALESCE(o.full_name, '') AS name, COALESCE(o.email, '') AS emailid,
       COALESCE(CAST(o.id AS VARCHAR), '') AS id, COALESCE(o.mobile, '') AS mobileno,
       COALESCE(d.dist_name, '') AS distname, COALESCE(m.mandal_name, '') AS subdistrict,
       CASE WHEN o.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN officer o ON CAST(o.role_id - 1 AS VARCHAR) = :roleid AND o.role_id IN (4, 5)
       AND o.state_code = :state AND (o.role_id = 4 OR o.dist_code = :distcode)
  LEFT JOIN district_mst d ON d.dist_code = o.dist_code
  LEFT JOIN mandal_mst m ON m.mandal_code = o.mandal_code
 ORDER BY o.full_name;
